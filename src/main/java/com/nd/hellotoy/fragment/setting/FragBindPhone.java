/*
 * Binds a phone number to the account: the user requests an SMS code, then submits phone, code and
 * password through RegisterApi, whose result goes to a BindPhoneCallback that is given the phone.
 * sendSmsCode and bindPhone both stop on a missing network, then validate the phone before any
 * request. bindPhone then checks the password and finally the code, reporting problems through
 * showInputError popups or PromptDialogHelper. When opened with buildArguments(true), a skip
 * control lets the user enter the main screen unbound. The countdown fields are package-visible,
 * and onDestroy cancels the task and purges the timer.
 */
package com.nd.hellotoy.fragment.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.EventTracker;
import com.nd.hellotoy.aty.AtyMain;
import com.nd.hellotoy.group.join.PromptDialogHelper;
import com.nd.hellotoy.utils.binding.NetworkUtils;
import com.nd.hellotoy.utils.binding.StringUtils;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.net.Md5Util;
import com.nd.hellotoy.view.ClearableEditTextWithIcon;
import com.nd.hellotoy.view.content.TextBodyView;
import com.nd.toy.api.misc.RegisterApi;
import com.nd.toy.api.ToyApi.UserApi;

import java.util.Timer;
import java.util.TimerTask;

public class FragBindPhone extends BaseFragment implements View.OnClickListener {
	private CustomTitleView titleView;
	private LinearLayout accountLayout;
	private TextView accountLabel;
	private ClearableEditTextWithIcon phoneInput;
	private TextView smsCodeLabel;
	private EditText smsCodeInput;
	TextView getSmsButton;
	private ClearableEditTextWithIcon passwordInput;
	private Button registerButton;

	private View ignoreBindView;

	/**
	 * Codes passed to showInputError; extraError has no message branch there, so it shows an empty
	 * popup.
	 */
	private final int phoneEmptyError = 1;
	private final int codeEmptyError = 2;
	private final int passwordEmptyError = 3;
	private final int phoneFormatError = 4;

	private final int extraError = 5;

	/**
	 * A non-daemon Timer created with the fragment instance, before any view exists.
	 */
	Timer countDownTimer = new Timer(false);

	private static final int PERIOD_MS = 1000;
	private static final int DELAY_MS = 1000;

	/**
	 * Read at field initialisation, so ResourceUtils must already be usable when the fragment is
	 * constructed.
	 */
	String repeatSendCodeText = ResourceUtils.getString(R.string.RepeatSendCode);
	int countDownSeconds = 60;

	/**
	 * Starts true. When false, sendSmsCode returns silently after validation, so repeated taps
	 * send no new request.
	 */
	boolean canSendCode = true;
	TimerTask countDownTask;

	boolean autoShowIgnore = false;

	@Override
	protected int getLayoutId2() {
		return R.layout.frag_bind_phone;
	}

	@Override
	protected void initView(View contentView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		titleView = (CustomTitleView) findView(R.id.vTitle);
		accountLayout = (LinearLayout) contentView.findViewById(R.id.llAccount);
		accountLabel = (TextView) contentView.findViewById(R.id.tvAccount);
		phoneInput = (ClearableEditTextWithIcon) contentView.findViewById(R.id.etAccount);
		smsCodeLabel = (TextView) contentView.findViewById(R.id.tvSmsCode);
		smsCodeInput = (EditText) contentView.findViewById(R.id.etSmsCode);
		getSmsButton = (TextView) contentView.findViewById(R.id.tvGetSms);
		registerButton = (Button) contentView.findViewById(R.id.btnRegister);
		passwordInput = (ClearableEditTextWithIcon) contentView.findViewById(R.id.etPwd);

		ignoreBindView = contentView.findViewById(R.id.ignoreBind);
		getSmsButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		phoneInput.addWatcher();
		passwordInput.addWatcher();
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		titleView.setTitle(R.string.bind_phone);
		titleView.setTxtLeftIcon(R.drawable.icon_arrow_left);
		titleView.setTxtLeftClickListener(new BindPhoneClickListener(this));

		if (getArguments() != null) {
			try {
				// getBoolean yields false when the key is absent, and an exception is swallowed,
				// so autoShowIgnore stays false.
				autoShowIgnore = getArguments().getBoolean("auto_show");
			} catch (Exception e) {
			}
		}
		if (autoShowIgnore) {
			ignoreBindView.setVisibility(View.VISIBLE);
		} else {
			ignoreBindView.setVisibility(View.GONE);
		}
		// The listener is set in both cases, but a GONE view cannot be tapped.
		ignoreBindView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvGetSms:
			sendSmsCode();
			break;
		case R.id.btnRegister:
			bindPhone();
			break;
		case R.id.ignoreBind:
			ignoreBindAndEnter();
			break;
		}
	}

	/**
	 * Package-private so other classes in this package can trigger it. The skip flag is stored
	 * before AtyMain starts, and goBack then closes this fragment.
	 */
	final void ignoreBindAndEnter() {
		// 跳过并进入APP
		UserSession.setSkipBind(true);
		activity.startActivity(new Intent(activity, AtyMain.class));
		goBack();
	}

	private void sendSmsCode() {
		if (!NetworkUtils.isNetworkConnected(activity)) {
			Toast.makeText(activity, ResourceUtils.getString(R.string.network_connect_error), Toast.LENGTH_SHORT).show();
			return;
		}
		String phone = phoneInput.getText().toString();
		if (StringUtils.isEmpty(phone)) {
			showInputError(phoneEmptyError);
		} else if (!StringUtils.isPhone(phone)) {
			showInputError(phoneFormatError);
		} else {
			// This check comes after validation, so input errors still appear while sending is
			// locked.
			if (!canSendCode) {
				return;
			}

			UserApi.initSdk(phone, new SendCodeListener(this));
		}
	}

	private boolean isPasswordEmpty() {
		String password = passwordInput.getText().toString();
		// Only an exact empty string counts. Whitespace-only passwords get past here and are
		// caught later by the length or space checks.
		return "".equals(password);
	}

	private void showInputError(int type) {
		TextBodyView popup = new TextBodyView(activity);
		String message = "";
		if (phoneEmptyError == type) {
			message = ResourceUtils.getString(R.string.PleaseEnterThePhoneNumber);
		} else if (codeEmptyError == type) {
			message = ResourceUtils.getString(R.string.PleaseEnterTheCode);
		} else if (passwordEmptyError == type) {
			message = ResourceUtils.getString(R.string.password_empty);
		} else if (phoneFormatError == type) {
			message = ResourceUtils.getString(R.string.input_the_phone_number);
		}
		popup.setText(message);
		// The popup's left button gets a BindPhoneCancelListener that holds both this fragment and
		// the popup.
		popup.getLeftButton().setOnClickListener(new BindPhoneCancelListener(this, popup));
		popup.show();
	}

	private void bindPhone() {
		if (!NetworkUtils.isNetworkConnected(activity)) {
			Toast.makeText(activity, ResourceUtils.getString(R.string.network_connect_error), Toast.LENGTH_SHORT).show();
			return;
		}
		String phone = phoneInput.getText().toString();
		// The phone is validated first. Each failure returns before the password or code is
		// examined.
		if (StringUtils.isEmpty(phone)) {
			showInputError(phoneEmptyError);
			return;
		} else if (!StringUtils.isPhone(phone)) {
			showInputError(phoneFormatError);
			return;
		}
		String password = passwordInput.getText().toString();
		if (isPasswordEmpty()) {
			showInputError(passwordEmptyError);
		} else if (password.length() < 6 || (password.length() > 12)) {
			PromptDialogHelper.showPrompt(ResourceUtils.getString(R.string.PasswordFormatWrong), this);
		} else if (password.contains(" ")) {
			PromptDialogHelper.showPrompt(ResourceUtils.getString(R.string.password_not_contain_space), this);
		} else {
			// The code is checked last, so a missing code is reported only after the phone and
			// password are valid.
			String code = smsCodeInput.getText().toString();
			if (StringUtils.isEmpty(code)) {
				showInputError(codeEmptyError);
				return;
			}
			EventTracker.trackEvent(activity, "bindphone_id");
			showLoading(getString2(R.string.wait_hint));
			// Only the MD5 digest of the password is sent. The callback also gets the phone number
			// for its handling of the result.
			RegisterApi.register(phone, code, Md5Util.md5(password), new BindPhoneCallback(this, phone));
		}
	}

	/**
	 * Writes the same "auto_show" key that initData reads.
	 */
	public static Bundle buildArguments(boolean autoShow) {
		Bundle args = new Bundle();
		args.putBoolean("auto_show", autoShow);
		return args;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// countDownTask is null until a countdown task is assigned, so the null checks keep
		// destroy from throwing.
		if (countDownTask != null) {
			countDownTask.cancel();
		}

		if (countDownTimer != null) {
			countDownTimer.purge();
		}
	}
}
