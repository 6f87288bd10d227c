/*
 * Drives the login screen, which has two paths that end in the same result handling.
 * Phone-and-password login checks the fields in attemptLogin and then calls the user API with a
 * LoginAuthCallback. WeChat login sends an auth request and gets a WxResult back on the event bus.
 * It then runs a LoginTask, whose LoginResult also comes back on the bus to onLoginResult. On
 * success, onLoginResult connects the push socket and requests the default user data. The
 * package-visible load methods and openMainActivity can be called by other classes in this
 * package, and openMainActivity starts the main screen and leaves this one.
 */
package com.nd.hellotoy.fragment.login;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.nd.httpcloud.user.SessionManager;

import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.nd.base.AppConfig;
import com.nd.base.ResourceUtils;
import com.nd.famlink.wxapi.WXEntryActivity;
import com.nd.famlink.wxapi.WxApiHelper;
import com.nd.hellotoy.HelloToyApplication;
import com.nd.hellotoy.aty.AtyMain;
import com.nd.hellotoy.aty.login.LoginTask;
import com.nd.hellotoy.push.webSocket.PushMsgClientSocket;
import com.nd.hellotoy.group.join.PromptDialogHelper;
import com.nd.hellotoy.event.BusEventListener;
import com.nd.hellotoy.utils.binding.NetworkUtils;
import com.nd.hellotoy.utils.binding.StringUtils;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.view.ClearableEditTextWithIcon;
import com.nd.hellotoy.view.content.TextBodyView;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyConfig;
import com.nd.toy.api.ToyApi.AlbumApi;
import com.nd.toy.api.ToyApi.UserApi;
import com.nd.toy.api.net.ToastUtil;

import de.greenrobot.event.EventBus;

public class FragLogin extends BaseFragment implements View.OnClickListener {
    /**
     * Codes passed to showError, each picking one message string; a code with no branch there
     * leaves the dialog text empty.
     */
    private static final int ERROR_ACCOUNT_EMPTY = 0;
    private static final int ERROR_PASSWORD_EMPTY = 1;
    private static final int ERROR_PHONE_INVALID = 2;
    private static final int ERROR_PASSWORD_INVALID = 3;

    private CustomTitleView titleView;
    private LinearLayout accountLayout;
    private TextView accountLabel;
    private ClearableEditTextWithIcon accountInput;
    private LinearLayout passwordLayout;
    private TextView passwordLabel;
    ClearableEditTextWithIcon passwordInput;
    CheckBox showPasswordBox;
    private TextView forgetPasswordView;
    private Button loginButton;
    private TextView weChatLoginView;

    /**
     * Cleared in onLoginResult once a login result reports success.
     */
    boolean needLogin = true;
    boolean isLoggingIn = false;

	@Override
    protected int getLayoutId2() {
        return R.layout.frag_login;
    }

	@Override
    protected void initView(View view, LayoutInflater inflater,
                            ViewGroup container, Bundle savedInstanceState) {
        titleView = (CustomTitleView) findView(R.id.vTitle);
        accountLayout = (LinearLayout) view.findViewById(R.id.llAccount);
        accountLabel = (TextView) view.findViewById(R.id.tvAccount);
        accountInput = (ClearableEditTextWithIcon) view.findViewById(R.id.etAccount);
        passwordLayout = (LinearLayout) view.findViewById(R.id.llPwd);
        passwordLabel = (TextView) view.findViewById(R.id.tvPwd);
        passwordInput = (ClearableEditTextWithIcon) view.findViewById(R.id.etPwd);
        showPasswordBox = (CheckBox) view.findViewById(R.id.cbPwd);
        forgetPasswordView = (TextView) view.findViewById(R.id.tvForget);
        loginButton = (Button) view.findViewById(R.id.btnLogin);
        weChatLoginView = (TextView) view.findViewById(R.id.tvWeiChatLogin);

        loginButton.setOnClickListener(this);
        forgetPasswordView.setOnClickListener(this);
        weChatLoginView.setOnClickListener(this);

        // Called on both inputs in the same way as on the register and reset screens, so the clear
        // icon follows the text while typing.
        accountInput.addWatcher();
        passwordInput.addWatcher();

        // GONE also removes the link from the layout, so its click listener set above cannot fire.
        if (AppConfig.isWeChatHidden()) {
            weChatLoginView.setVisibility(View.GONE);
        }

    }

	@Override
    protected void initData(Bundle savedInstanceState) {
        titleView.setTitle(ResourceUtils.getString(R.string.login));
        titleView.setTxtLeftIcon(R.drawable.icon_arrow_left);
        // The left icon acts as back, going through BackClickListener to the activity's
        // onBackPressed.
        titleView.setTxtLeftClickListener(new BackClickListener(this));

        // With remember-password on, the account is filled from the session's stored name, but
        // only when that name is non-empty; otherwise any text already in the field stays. The
        // password is filled from the saved copy. With it off, only the password is cleared and
        // the account field is left as it is.
        if (UserSession.isRememberPassword()) {
            showPasswordBox.setChecked(true);
            if(!TextUtils.isEmpty(SessionManager.getInstance().getName())){
                accountInput.setText(SessionManager.getInstance().getName());
            }
            passwordInput.setText(UserSession.getSavedPassword());
        } else {
            showPasswordBox.setChecked(false);
            passwordInput.setText("");
        }
        // Registered here and unregistered in onDestroyView, so WeChat results and LoginTask
        // results reach this screen only while its view exists.
        EventBus.getDefault().register(wxLoginListener);
        EventBus.getDefault().register(loginResultListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(wxLoginListener);
        EventBus.getDefault().unregister(loginResultListener);
    }

    @Override
    public void onClick(View v) {
        // One listener serves the three views wired in initView; clicks from any other id fall
        // through and do nothing.
        switch (v.getId()) {
        case R.id.tvForget:
            startFragment(FragResetPwd.class);
            break;

        case R.id.btnLogin:
            attemptLogin();
            break;

        case R.id.tvWeiChatLogin:
            launchWeChatLogin();
            break;
        }
    }

    private void launchWeChatLogin() {
        // The loading view is shown before the checks. The no-network branch hides it before its
        // toast; the not-installed branch hides it before showing its dialog.
        showLoadingById(R.string.use_wx_login);
        if (!NetworkUtils.isNetworkConnected(activity)) {
            hideLoading();
            Toast.makeText(activity, ResourceUtils.getString(R.string.network_connect_error), Toast.LENGTH_SHORT).show();
        } else if (HelloToyApplication.wxApi.isWXAppInstalled()) {
            WxApiHelper.sendLogin(HelloToyApplication.wxApi);
        } else {
            //还没安装微信客户端
            hideLoading();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.prompt);
            builder.setMessage(R.string.have_not_install_wx);
            // The positive button is labelled cancel and has no listener, so it only dismisses the
            // dialog; the negative button starts the download through WxDownloadListener.
            builder.setPositiveButton(R.string.cancel, null);
            builder.setNegativeButton(R.string.download, new WxDownloadListener(this));
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Receives the WeChat auth outcome on the main thread. On success, LoginTask exchanges the
     * returned code and its result arrives later through loginResultListener. On failure, only the
     * loading view is hidden.
     */
    private BusEventListener.MainThreadListener wxLoginListener = new BusEventListener.MainThreadListener<WXEntryActivity.WxResult>() {

        @Override
        public void onEventMainThread(WXEntryActivity.WxResult event) {
            if (event.success) {
                new LoginTask().execute(event.code);
            } else {
                hideLoading();
            }
        }
    };

    /**
     * Forwards LoginTask results on the main thread to onLoginResult, so a WeChat login ends in
     * the same handling as any other result.
     */
    private BusEventListener.MainThreadListener loginResultListener = new BusEventListener.MainThreadListener<LoginTask.LoginResult>() {

        @Override
        public void onEventMainThread(LoginTask.LoginResult event) {
            onLoginResult(event);
        }
    };

    /**
     * Posts hideLoadingRunnable to run 1000 ms later before requesting the user info, so its
     * timing does not depend on when that request answers.
     */
    void loadUserData(long userId) {
        ResourceUtils.postDelayed(hideLoadingRunnable, 1000L);
        UserApi.getUserInfo(userId, new LoginUserInfoCallback(this));
    }

    /**
     * Checks run in a fixed order and stop at the first failure: network, empty account, phone
     * format, empty password, length, then spaces. A network failure shows a toast, a space shows
     * a prompt dialog, and the rest use showError.
     */
    private void attemptLogin(){
        if(!NetworkUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, ResourceUtils.getString(R.string.network_connect_error), Toast.LENGTH_SHORT).show();
            return;
        }
        String account = accountInput.getText().toString();
        if(StringUtils.isEmpty(account)) {
            showError(ERROR_ACCOUNT_EMPTY);
            return;
        }

        if (!StringUtils.isPhone(account)) {
            showError(ERROR_PHONE_INVALID);
            return;
        }

        String password = passwordInput.getText().toString();
        if(StringUtils.isEmpty(password)) {
            showError(ERROR_PASSWORD_EMPTY);
            return;
        }

        // Lengths 6 to 12 inclusive pass: a 5-character password fails, 6 and 12 pass, and 13
        // fails.
        if (password.length() < 6 || password.length() > 12) {
            showError(ERROR_PASSWORD_INVALID);
            return;
        }
        if (password.contains(" ")) {
            PromptDialogHelper.showPrompt(ResourceUtils.getString(R.string.password_not_contain_space),this);
            return;
        }
        login(account, passwordInput.getText().toString());
    }

    /**
     * Builds a new TextBodyView for each error; its left button gets a LoginCloseClickListener
     * that holds both this fragment and that view.
     */
    private void showError(int type) {
        TextBodyView view = new TextBodyView(activity);
        String msg = "";
        if(ERROR_ACCOUNT_EMPTY == type) {
            msg = ResourceUtils.getString(R.string.user_name_empty);
        } else if(ERROR_PASSWORD_EMPTY == type) {
            msg = ResourceUtils.getString(R.string.password_empty);
        } else if (ERROR_PHONE_INVALID == type) {
            msg = ResourceUtils.getString(R.string.input_the_phone_number);
        } else if (ERROR_PASSWORD_INVALID == type) {
            msg = ResourceUtils.getString(R.string.password_error);
        }

        view.setText(msg);
        view.getLeftButton().setOnClickListener(new LoginCloseClickListener(this, view));
        view.show();
    }

    /**
     * The account is sent as userId. The password is passed as typed; the login call sends its MD5
     * digest, the form registration stored it in.
     */
    private void login(String userId, String password){
        showLoading(ResourceUtils.getString(R.string.Logining));
        UserApi.uploadFile(ToyConfig.getAppHost(), userId, password, new LoginAuthCallback(this));
    }

    /**
     * Hides loading first on either outcome. On success, the push socket connects only when the
     * result carries a user, while clearing needLogin and loading default data happen either way.
     * On failure, the session's logged-in flag, token and name are all reset before the timeout
     * toast.
     */
    private void onLoginResult(LoginTask.LoginResult result) {
        hideLoading();
        if(result.success) {
            if (result.user != null) {
                PushMsgClientSocket.getInstance().connect(result.user.url);
            }
            needLogin = false;
            loadDefaultData();
        } else {
            SessionManager.getInstance().setLoggedIn(false);
            SessionManager.getInstance().setToken("");
            SessionManager.getInstance().setName("");
            ToastUtil.showMessage(ResourceUtils.getString(R.string.login_state_timeout));
        }
    }

    /**
     * Held in one field, so loadUserData posts the same LoginTimeoutTask instance on every call.
     */
    Runnable hideLoadingRunnable = new LoginTimeoutTask(this);

    final void loadDefaultData() {
        // The step a successful onLoginResult takes; it requests user 0L with a LoginUserCallback.
        UserApi.getUser(0L, new LoginUserCallback(this));
    }

    final void loadContacts() {
        AlbumApi.listAlbumCategories(new LoginGroupDetailCallback(this));
    }

    final void loadProfile() {
        UserApi.getToken(new LoginSocketCallback(this));
    }

    /**
     * The detail passed in is not read; its arrival alone opens the main screen.
     */
    void onGroupDetailLoaded(MsgEntity.GroupDetial detail) {
        openMainActivity();
    }

    /**
     * Starts AtyMain first, then calls goBack to leave this login screen.
     */
    final void  openMainActivity() {
        startActivity(new Intent(activity, AtyMain.class));
        goBack();
    }

    public static class LoginHolder {
    }
}
