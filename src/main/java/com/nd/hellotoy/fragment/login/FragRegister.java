/*
 * Runs phone registration in two steps. First the user requests an SMS code for a valid phone
 * number. Then the phone, password and code are submitted and bound to an account, with the
 * password sent as an MD5 digest. Both the code request and the registration hand their replies to
 * callback objects built with this fragment. The package-visible login, loadDefaultData,
 * loadProfile and openMainActivity can be called by other classes in this package. The countdown
 * fields hold the resend state, and onDestroyView cancels any countdown task once the views are
 * gone.
 */
package com.nd.hellotoy.fragment.login;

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
import com.nd.hellotoy.aty.AtyMain;
import com.nd.hellotoy.group.join.PromptDialogHelper;
import com.nd.hellotoy.utils.binding.NetworkUtils;
import com.nd.hellotoy.utils.binding.StringUtils;
import com.nd.toy.api.net.Md5Util;
import com.nd.hellotoy.view.ClearableEditTextWithIcon;
import com.nd.hellotoy.view.content.TextBodyView;
import com.nd.toy.api.ToyConfig;
import com.nd.toy.api.ToyApi.UserApi;

import java.util.Timer;
import java.util.TimerTask;

public class FragRegister extends BaseFragment implements View.OnClickListener {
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
    private Button registerButton;
    private TextView weChatLoginView;

    /**
     * Package-visible and created once per view in initView, using the host activity.
     */
    com.cy.widgetlibrary.view.content.LoadingDialog loadingDialog;

    /**
     * Codes 1 through 6 for showError, each selecting one message string.
     */
    private final int ERROR_PHONE_EMPTY = 1, ERROR_CODE_EMPTY = 2,
            ERROR_PASSWORD_EMPTY = 3, ERROR_PHONE_INVALID = 4,
            ERROR_PASSWORD_FORMAT = 5,ERROR_PASSWORD_SPACE=6;

    @Override
    protected int getLayoutId2() {
        return R.layout.frag_register;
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
        registerButton = (Button) view.findViewById(R.id.btnRegister);
        weChatLoginView = (TextView) view.findViewById(R.id.tvWeiChatLogin);
        loadingDialog = new com.cy.widgetlibrary.view.content.LoadingDialog(activity);

        getSmsCodeView.setOnClickListener(this);
        registerButton.setOnClickListener(this);
		accountInput.addWatcher();
		passwordInput.addWatcher();

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        titleView.setTitle(ResourceUtils.getString(R.string.regist));
        titleView.setTxtLeftIcon(R.drawable.icon_arrow_left);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tvGetSms:
            onGetSmsClicked();
            break;

        case R.id.btnRegister:
            onRegisterClicked();
            break;
        }
    }

    /**
     * Resend state visible to the package: the resend label is read once from resources. The Timer
     * is non-daemon, and its thread starts as soon as the fragment is constructed. Alongside it
     * sit the task it runs, a counter starting at 60, and a flag that gates new SMS requests.
     */
    String resendText = ResourceUtils.getString(R.string.RepeatSendCode);
    Timer countdownTimer = new Timer(false);
    TimerTask countdownTask;
    int countdownSeconds = 60;
    boolean canSendCode = true;

    /**
     * Checks the network, then an empty phone, then the phone format, and stops at the first
     * failure. Only when all pass and canSendCode is true does it request a code. With canSendCode
     * false, the click does nothing and shows no message.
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
            UserApi.initSdk(account, new RegisterCodeCallback(this));
        }
    }

    /**
     * A type with no matching branch leaves the message empty; the close listener receives both
     * this fragment and the dialog view.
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
        }else if(ERROR_PASSWORD_SPACE==type){
            msg=ResourceUtils.getString(R.string.password_not_contain_space);
        }
        view.setText(msg);
        view.getLeftButton().setOnClickListener(new RegisterCloseClickListener(this, view));
        view.show();
    }

    /**
     * Checks run in order: network, empty phone, phone format, empty password, length 6 to 12,
     * spaces, then empty code. The first failure stops the attempt. For example, a 7-character
     * password with no spaces passes both the length and space checks and moves on to the code
     * check.
     */
    private void onRegisterClicked() {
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
        if (password.length() < 6 || password.length() > 12) {
            showError(ERROR_PASSWORD_FORMAT);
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

        // The loading dialog's message is set before the bind request goes out.
        loadingDialog.setMessage(getString2(R.string.wait_hint));
        // The server gets the MD5 of the password, with an empty fourth argument.
        // RegisterUserIdCallback keeps the account and the plain password, the same pair that
        // login(account, password) takes.
        UserApi.bindAccount(userId, code, Md5Util.md5(password),
                "", new RegisterUserIdCallback(this, userId, password));
    }

    final void loadDefaultData() {
        UserApi.getUser(0L, new RegisterUserCallback(this));
    }

    /**
     * The same sign-in call the login screen makes, except the reply goes to RegisterAuthCallback.
     */
    void login(String account, String password){
        showLoading(ResourceUtils.getString(R.string.Logining));
        UserApi.uploadFile(ToyConfig.getAppHost(), account, password, new RegisterAuthCallback(this));
    }

    /**
     * Compares exactly with the empty string, so a field of spaces does not count as empty here.
     * For example, six spaces pass this check and the length check, then fail on contains(" ").
     */
    private boolean isPasswordEmpty() {
        return "".equals(passwordInput.getText().toString());
    }

    final void loadProfile() {
        UserApi.getToken(new RegisterSocketCallback(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // countdownTask stays null until something assigns it. Cancelling it stops further runs,
        // and purge then removes cancelled tasks from the timer's queue.
        if (countdownTask != null) {
            countdownTask.cancel();
        }
        if (countdownTimer != null) {
            countdownTimer.purge();
        }
    };

    /**
     * Starts AtyMain through the host activity, then calls goBack to leave the registration
     * screen.
     */
    final void  openMainActivity() {
        activity.startActivity(new Intent(activity, AtyMain.class));
        goBack();
    }
}
