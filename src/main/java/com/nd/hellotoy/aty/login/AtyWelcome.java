/*
 * Runs the entry screen, which offers WeChat login, account login and registration, and otherwise
 * signs a stored user in automatically. In auto login the user is loaded first, then the album
 * categories, and then either the main screen opens or user info is fetched to check for a bound
 * phone. Each step is handled by a separate callback class that calls back into this activity.
 * Three event-bus listeners are registered in initData and unregistered in onDestroy. A 1.5-second
 * fallback runnable shares the skipToMain flag with UserInfoFetchCallback, so only one of the two
 * navigates.
 */
package com.nd.hellotoy.aty.login;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.cy.widgetlibrary.base.BaseFragmentActivity;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.famlink.wxapi.WXEntryActivity;
import com.nd.famlink.wxapi.WxApiHelper;
import com.nd.hellotoy.HelloToyApplication;
import com.nd.hellotoy.aty.AtyMain;
import com.nd.hellotoy.push.webSocket.PushMsgClientSocket;
import com.nd.hellotoy.event.BusEventListener;
import com.nd.hellotoy.fragment.login.FragLogin;
import com.nd.hellotoy.group.join.AppVersionChecker;
import com.nd.hellotoy.utils.binding.NetworkUtils;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;
import com.nd.toy.api.ToyConfig;
import com.nd.toy.api.net.HostResolver;
import com.nd.toy.api.net.ToastUtil;

import cn.nd.httpcloud.user.SessionManager;
import de.greenrobot.event.EventBus;

public class AtyWelcome extends BaseFragmentActivity implements View.OnClickListener {

    private long startTime = 0;

    /**
     * Package-visible because autoLogin hides this button and several callbacks show it again when
     * an auto-login step fails.
     */
    RelativeLayout wxLoginButton;
    private RelativeLayout ndLoginButton;
    private RelativeLayout ndRegisterButton;

    /**
     * Requests a token from the user API and passes it to WebSocketCallback, which treats the
     * reply as the push-socket address and connects only when it is non-empty.
     */
    final void connectWebSocket() {
        ToyApi.UserApi.getToken(new WebSocketCallback(this));
    }

    /**
     * Called only when the test server is enabled; LoginTokenCallback stores the resolved test
     * host through UserSession.saveToken.
     */
    private void registerSocketCallbacks() {
        HostResolver.resolve(ToyConfig.testHost, new LoginTokenCallback(this));
    }

    /**
     * Must run after the layout is set so findViewById finds the three buttons; each button routes
     * to this activity's onClick.
     */
    private void bindViews() {
        wxLoginButton = (RelativeLayout) findViewById(R.id.id_welcome_btn_wx_login);
        ndLoginButton = (RelativeLayout) findViewById(R.id.id_welcome_btn_nd_login);
        ndRegisterButton = (RelativeLayout) findViewById(R.id.id_welcome_btn_nd_register);
        wxLoginButton.setOnClickListener(this);
        ndLoginButton.setOnClickListener(this);
        ndRegisterButton.setOnClickListener(this);
    }

    private void initNothing() {
    }

    /** 跳转至主页 */
    boolean skipToMain = false;
    /**
     * Posted by fetchUserInfo. If the user-info reply has not removed it after 1500 ms, it sets
     * skipToMain and opens the main screen.
     */
    Runnable delayedMainRunnable = new SplashTimeoutRunnable(this);
    
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

    @Override
    public void onResume() {
        hideLoading();
        super.onResume();
        
        // Posted rather than run inline, so auto login runs after onResume returns; each resume
        // posts a new attempt.
        ResourceUtils.post(new AutoLoginRunnable(this));
    }

    /**
     * Starts a race: after 1500 ms the fallback opens the main screen unless the user-info reply
     * arrives first and removes it.
     */
    void fetchUserInfo(long userId){
        ResourceUtils.postDelayed(delayedMainRunnable, 1500);
        ToyApi.UserApi.getUserInfo(userId, new UserInfoFetchCallback(this));
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_welcome_btn_wx_login:
                onWxLoginClick();
                break;
            case R.id.id_welcome_btn_nd_login:
                onNdLoginClick();
                break;
            case R.id.id_welcome_btn_nd_register:
                onNdRegisterClick();
                break;

            default:
                break;
        }

    }

    private void onWxLoginClick() {
        // Checked before the loading dialog appears, so no spinner is left behind when the phone
        // is offline.
        if (!NetworkUtils.isNetworkConnected(context)) {
            Toast.makeText(context, R.string.MobilePhoneNoNetwork, Toast.LENGTH_SHORT).show();
            return;
        }
        showLoadingById(R.string.use_wx_login);

        // The loading dialog stays up while WeChat handles the request; wxLoginEventListener hides
        // it when the result comes back.
        if (HelloToyApplication.wxApi.isWXAppInstalled()) {
            WxApiHelper.sendLogin(HelloToyApplication.wxApi);
        }
        else {
            hideLoading();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.prompt);
            builder.setMessage(R.string.have_not_install_wx);
            // The positive button is labelled cancel and only closes the dialog; the negative
            // button starts the WeChat download.
            builder.setPositiveButton(R.string.cancel, null);
            builder.setNegativeButton(R.string.download, new DownloadWxClickListener(this));
            builder.create().show();
        }
    }

    private void onNdLoginClick() {
        startActivity(new Intent(this, AtyLogin.class));
    }

    private void onNdRegisterClick() {
        startActivity(new Intent(this, AtyRegister.class));
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Undoes the three registrations made in initData.
        EventBus.getDefault().unregister(wxLoginEventListener);
        EventBus.getDefault().unregister(loginResultListener);
        EventBus.getDefault().unregister(loginEventListener);
        super.onDestroy();
    }

    public static class WxAuthInfo {
        String nickname;
        String headImgUrl;
        String unionId;
    }

    private void loadUserDetail(long userId){
        ToyApi.UserApi.getUser(userId, new UserDetailCallback(this));
    }


    /**
     * Any non-null login event from the login fragment closes this welcome screen.
     */
    BusEventListener.MainThreadListener<FragLogin.LoginHolder> loginEventListener = new BusEventListener.MainThreadListener<FragLogin.LoginHolder>() {

        @Override
        public void onEventMainThread(FragLogin.LoginHolder event) {
            if (event != null) {
                finish();
            }

        }
    };
    /**
     * On success the loading text is shown again and the WeChat code goes to LoginTask, whose
     * result comes back through loginResultListener. On failure a login-failure toast is shown.
     */
    private BusEventListener.MainThreadListener wxLoginEventListener = new BusEventListener.MainThreadListener<WXEntryActivity.WxResult>() {
        public void onEventMainThread(WXEntryActivity.WxResult result) {
            if (result.success) {
                hideLoading();
                showLoadingById(R.string.use_wx_login);
                new LoginTask().execute(result.code);
            }
            else {
                hideLoading();
                ToastUtil.showToastRes(R.string.LoginFailure);
            }
        }
    };
    private BusEventListener.MainThreadListener loginResultListener = new BusEventListener.MainThreadListener<LoginTask.LoginResult>() {
        public void onEventMainThread(LoginTask.LoginResult result) {
            onLoginResult(result);
        }
    };

    /**
     * Called by UserDetailCallback during auto login and by ChatLoginCallback after WeChat login;
     * GroupDetailCallback handles the reply.
     */
    final void loadGroupDetail() {
        ToyApi.AlbumApi.listAlbumCategories(new GroupDetailCallback(this));
    }

    private void onGroupDetailFetched(MsgEntity.GroupDetial data){
        openMainActivity();
    }

    private void openMainActivity() {
        Intent intent = new Intent(this, AtyMain.class);
        startActivity(intent);
    }

    /**
     * With no network only a toast appears and auto login is skipped. Otherwise
     * VersionCheckCallback auto-logs in only when the local version equals the newest one.
     */
    public void checkVersion() {
        if (!NetworkUtils.isNetworkConnected(ResourceUtils.getContext())) {
            ToastUtil.showToastRes(R.string.network_connect_error);
            return;
        }

        AppVersionChecker.getInstance().checkVersion(new VersionCheckCallback(this));
    }

    /**
     * A success with a user connects the push socket to the user's URL and continues through
     * loginWithUser; a success without a user shows a toast. A failure clears the session's
     * logged-in flag, token and name.
     */
    private void onLoginResult(LoginTask.LoginResult event) {
        hideLoading();
        if (event.success) {
            if (event.user != null) {
                PushMsgClientSocket.getInstance().connect(event.user.url);
                loginWithUser(0);
            }
            else{
                DimenUtils.showToast(R.string.LoginFailure);
            }

        }
        else {
            SessionManager.getInstance().setLoggedIn(false);
            SessionManager.getInstance().setToken("");
            SessionManager.getInstance().setName("");
        }
    }

    /**
     * LoginUserCallback saves the user, runs chat setup, and then continues to loadGroupDetail.
     */
    private void loginWithUser(long userId){
        ToyApi.UserApi.getUser(userId, new LoginUserCallback(this));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_welcome;
    }

    @Override
    protected void initView() {
        // Test-host resolution starts before the views are bound.
        if (ToyConfig.useTestServer) {
            registerSocketCallbacks();
        }
        bindViews();

        com.umeng.analytics.MobclickAgent.updateOnlineConfig(context);

    	// The threshold is 10 * 60 * 60 * 1000 = 36,000,000 ms. The stored time is updated only
    	// when a check runs, so any launch inside that window goes straight to autoLogin.
    	startTime = System.currentTimeMillis();
        // 距上次检查超过10小时则检查版本，否则直接自动登录
        if (startTime - UserSession.getLastLoginTime() > 10 * 60 * 60 * 1000L) {
            checkVersion();
            UserSession.setLastLoginTime(startTime);
        }
        else {
            autoLogin();
        }
    }

    @Override
    protected void initData() {
        // These registrations are undone in onDestroy.
        EventBus.getDefault().register(loginEventListener);
        EventBus.getDefault().register(wxLoginEventListener);
        EventBus.getDefault().register(loginResultListener);
    }

    /**
     * Does nothing when no user is stored. Otherwise it hides the WeChat button, which failure
     * callbacks show again, and loads the user's details through UserDetailCallback.
     */
    final void autoLogin() {

        final MsgEntity.User user = UserSession.getCurrentUser();
        if (user != null) {
            wxLoginButton.setVisibility(View.INVISIBLE);
            loadUserDetail(UserSession.getCurrentUser().userId);
        }
    }


    public static class LoginData {
        String accessToken;
        long expiresIn;
        String refreshToken;
        String openId;
    }
}
