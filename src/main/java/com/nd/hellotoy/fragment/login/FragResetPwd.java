/*
 * Runs the forgot-password flow in two steps. An SMS code is requested for a valid phone number.
 * Then the phone, new password and code go to the reset API, with the password sent as an MD5
 * digest. Validation stops at the first rule that fails and shows a dialog, and each network call
 * hands its reply to a callback object built with this fragment. The action button keeps the
 * btnRegister id but is relabelled. The countdown fields carry the resend state until
 * onDestroyView cancels any countdown task.
 */
package com.nd.hellotoy.fragment.login;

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
import com.cy.widgetlibrary.view.content.LoadingDialog;
import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.group.join.PromptDialogHelper;
import com.nd.hellotoy.utils.binding.NetworkUtils;
import com.nd.hellotoy.utils.binding.StringUtils;
import com.nd.toy.api.net.Md5Util;
import com.nd.hellotoy.view.ClearableEditTextWithIcon;
import com.nd.hellotoy.view.content.TextBodyView;
import com.nd.toy.api.misc.ResetPasswordApi;
import com.nd.toy.api.ToyApi.UserApi;

import java.util.Timer;
import java.util.TimerTask;

public class FragResetPwd extends BaseFragment implements View.OnClickListener {
    private static final int RESEND_DELAY_MS = 1000;

    private static final int COUNTDOWN_PERIOD_MS = 1000;

    private CustomTitleView titleView;
    private LinearLayout accountLayout;
    private TextView accountLabel;
    private ClearableEditTextWithIcon accountInput;
    private LinearLayout passwordLayout;
    private TextView passwordLabel;
    private ClearableEditTextWithIcon passwordInput;
    private TextView smsCodeLabel;
    private EditText smsCodeInput;
    TextView getSmsCodeView;
    private Button resetButton;
    private TextView weChatLoginView;

    private LoadingDialog loadingDialog;

    /**
     * Codes 1 to 5 for showError; the password length rule shows its own prompt instead of using
     * ERROR_PASSWORD_FORMAT.
     */
    private final int ERROR_PHONE_EMPTY = 1, ERROR_CODE_EMPTY = 2,
            ERROR_PASSWORD_EMPTY = 3, ERROR_PHONE_INVALID = 4,
            ERROR_PASSWORD_FORMAT = 5;

    @Override
    protected int getLayoutId2() {
        return R.layout.frag_reset_pwd;
    }

    @Override
    protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        titleView = (CustomTitleView) findView(R.id.vTitle);
        accountLayout = (LinearLayout) view.findViewById(R.id.llAccount);
        accountLabel = (TextView) view.findViewById(R.id.tvAccount);
        accountInput = (ClearableEditTextWithIcon) view.findViewById(R.id.etAccount);
        passwordLayout = (LinearLayout) view.findViewById(R.id.llPwd);
        passwordLabel = (TextView) view.findViewById(R.id.tvPwd);
        passwordInput = (ClearableEditTextWithIcon) view.findViewById(R.id.etPwd);
        smsCodeLabel = (TextView) view.findViewById(R.id.tvSmsCode);
        smsCodeInput = (EditText) view.findViewById(R.id.etSmsCode);
        getSmsCodeView = (TextView) view.findViewById(R.id.tvGetSms);
        resetButton = (Button) view.findViewById(R.id.btnRegister);
        weChatLoginView = (TextView) view.findViewById(R.id.tvWeiChatLogin);
        loadingDialog = new LoadingDialog(activity);

        getSmsCodeView.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        // The button carries the btnRegister id, which is why onClick matches that id; only its
        // text changes to the reset label.
        resetButton.setText(ResourceUtils.getString(R.string.reset_password));
		accountInput.addWatcher();
		passwordInput.addWatcher();

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        titleView.setTitle(ResourceUtils.getString(R.string.reset_password));
        titleView.setTxtLeftIcon(R.drawable.icon_arrow_left);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tvGetSms:
            onGetSmsClicked();
            break;

        case R.id.btnRegister:
            onResetClicked();
            break;
        }
    }

    /**
     * Resend state visible to the package: the resend label is read once from resources. The Timer
     * is non-daemon, and its thread starts when the fragment is constructed. Alongside it sit its
     * task, a counter starting at 60, and the flag that gates new SMS requests.
     */
    String resendText = ResourceUtils.getString(R.string.RepeatSendCode);
    Timer countdownTimer = new Timer(false);
    TimerTask countdownTask;
    int countdownSeconds = 60;
    boolean canSendCode = true;

    /**
     * Checks the network, an empty phone and the phone format in that order. A code is requested
     * only while canSendCode is true; when it is false, the click silently does nothing.
     */
    private void onGetSmsClicked() {
        if(!NetworkUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, ResourceUtils.getString(R.string.network_connect_error), Toast.LENGTH_SHORT).show();
            return;
        }
        String account = accountInput.getText().toString();
        if (StringUtils.isEmpty(account)) {
            showError(ERROR_PHONE_EMPTY);
            return;
        }
        if (!StringUtils.isPhone(account)) {
            showError(ERROR_PHONE_INVALID);
            return;
        }

        if (canSendCode) {
            UserApi.initSdk(account, new ResetPwdCodeCallback(this));
        }
    }

    /**
     * An unmatched type gives an empty message; the left button gets a ResetPwdCloseClickListener
     * holding this fragment and the view.
     */
    private void showError(int type) {
        TextBodyView view = new TextBodyView(activity);
        String msg = "";
        if (ERROR_PHONE_EMPTY == type) {
            msg = ResourceUtils.getString(R.string.PleaseEnterThePhoneNumber);
        } else if (ERROR_CODE_EMPTY == type) {
            msg = ResourceUtils.getString(R.string.PleaseEnterTheCode);
        } else if (ERROR_PASSWORD_EMPTY == type) {
            msg = ResourceUtils.getString(R.string.password_empty);
        } else if (ERROR_PHONE_INVALID == type) {
            msg = ResourceUtils.getString(R.string.input_the_phone_number);
        } else if (ERROR_PASSWORD_FORMAT == type) {
            msg = ResourceUtils.getString(R.string.PasswordFormatWrong);
        }
        view.setText(msg);
        view.getLeftButton().setOnClickListener(new ResetPwdCloseClickListener(this, view));
        view.show();
    }

    /**
     * Checks run in order: network, empty phone, phone format, empty password, length, spaces,
     * then empty code. Length and space failures show prompt dialogs, while the other field
     * failures use showError.
     */
    private void onResetClicked() {
        if(!NetworkUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, ResourceUtils.getString(R.string.network_connect_error), Toast.LENGTH_SHORT).show();
            return;
        }
        String userId = accountInput.getText().toString();
        if (StringUtils.isEmpty(userId)) {
            showError(ERROR_PHONE_EMPTY);
            return;
        }
        if (!StringUtils.isPhone(userId)) {
            showError(ERROR_PHONE_INVALID);
            return;
        }

        String password = passwordInput.getText().toString();
        if (isPasswordEmpty()) {
            showError(ERROR_PASSWORD_EMPTY);
            return;
        }
        // Lengths 6 to 12 inclusive pass: 5 fails, 12 passes, and 13 fails.
        if (password.length() < 6 || password.length() > 12) {
            PromptDialogHelper.showPrompt(ResourceUtils.getString(R.string.PasswordFormatWrong),this);
            return;
        }
        if (password.contains(" ")) {
            PromptDialogHelper.showPrompt(ResourceUtils.getString(R.string.password_not_contain_space),this);
            return;
        }
        String code = smsCodeInput.getText().toString();
        if (StringUtils.isEmpty(code)) {
            showError(ERROR_CODE_EMPTY);
            return;
        }

        // Uses the base fragment's loading view. The password reaches the API only as its MD5
        // digest.
        showLoading(getString2(R.string.wait_hint));
        ResetPasswordApi.resetPassword(userId, code, Md5Util.md5(password),
                new ResetPwdCallback(this));
    }

    /**
     * An exact empty-string test, so a field of spaces gets past it and is rejected later by the
     * space check.
     */
    private boolean isPasswordEmpty() {
        return "".equals(passwordInput.getText().toString());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // countdownTask is null until something assigns it. Cancelling it stops further runs once
        // the views are gone, and purge clears cancelled tasks from the timer's queue.
        if (countdownTask != null) {
            countdownTask.cancel();
        }
        if (countdownTimer != null) {
            countdownTimer.purge();
        }
    };
}
