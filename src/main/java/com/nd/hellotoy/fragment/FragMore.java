/*
 * Drives the "More" settings tab. initView binds nine clickable rows and two red-dot images, and
 * initData fills in the cached user's name, avatar and app version and starts a version check.
 * onClick routes each row to a child fragment, the QR scanner, the share popup or a version check.
 * Scanner results come back through onActivityResult, which parses group, toy or web-link codes
 * and passes web links to postScanResult for a GET with the session appended. Network replies go
 * to the More* callback classes, each of which receives this fragment.
 */
package com.nd.hellotoy.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cy.imagelib.ImageLoaderUtils;
import com.cy.widgetlibrary.base.ActivityStack;
import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.nd.base.AppConfig;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.EventTracker;
import com.nd.hellotoy.HelloToyApplication;
import com.nd.hellotoy.fragment.chat.FragVoiceCollect;
import com.nd.hellotoy.fragment.setting.FragAboutUs;
import com.nd.hellotoy.fragment.setting.FragFeedBack;
import com.nd.hellotoy.fragment.setting.FragPersonalInfo;
import com.nd.hellotoy.fragment.toy.FragCommonWeb;
import com.nd.hellotoy.fragment.toy.FragQrShowGroupInfo;
import com.nd.hellotoy.fragment.toy.FragShowToyInfo;
import com.nd.hellotoy.fragment.toy.FragToyFAQ;
import com.nd.hellotoy.group.join.AppVersionChecker;
import com.nd.hellotoy.utils.AppUtils;
import com.nd.hellotoy.utils.binding.NetworkUtils;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.view.CustomCircleImageView;
import com.nd.hellotoy.view.pop.PopShareToFriend;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyConfig;
import com.nd.toy.api.net.ToastUtil;
import com.nd.toy.api.ToyApi.UserApi;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.zbar.lib.CaptureCodeActivity;

import cn.nd.httpcloud.async.CloudHttp;
import cn.nd.httpcloud.user.SessionManager;

public class FragMore extends BaseFragment implements View.OnClickListener {

    /**
     * Request code that onActivityResult matches to recognise the reply from CaptureCodeActivity.
     */
    private static final int QRSCANRESULT = 110;

    private CustomTitleView titleView;

    private RelativeLayout userNameItem;
    private RelativeLayout helpItem;
    private RelativeLayout shareItem;
    private RelativeLayout aboutUsItem;
    private RelativeLayout softVersionItem;
    private RelativeLayout collectItem;
    private RelativeLayout hotLineItem;
    private RelativeLayout marketItem;
    private RelativeLayout scanItem;

    // 未显示的数据标志
    private boolean needsRefresh = true;

    TextView userNameText;
    CustomCircleImageView avatarView;
    private TextView softVersionText;

    ImageView aboutUsDot;
    ImageView feedbackDot;

    /**
     * The two flags feed one red-dot state: each row click clears one flag and reports the OR of
     * both, so the dot stays on while the other flag is still true.
     */
    boolean hasNewVersion = false;
    boolean hasNewFeedback = false;

    /**
     * Optional; while null, the row clicks still hide this fragment's own dots but report nothing
     * and leave both flags unchanged.
     */
    RedDotListener listener = null;

    public void setListener(RedDotListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.frag_more;
    }

    @Override
    protected void initView(View rootView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        titleView = (CustomTitleView) findView(R.id.vTitle);
        // Icon 0 clears the left title icon, so this tab shows no back button.
        titleView.setTxtLeftIcon(0);
        titleView.setTitle(R.string.more);

        userNameItem = (RelativeLayout) findView(R.id.rlUserName);
        helpItem = (RelativeLayout) findView(R.id.rlHelp);
        shareItem = (RelativeLayout) findView(R.id.rlShare);
        aboutUsItem = (RelativeLayout) findView(R.id.rlAboutUs);
        softVersionItem = (RelativeLayout) findView(R.id.rlSoftVersion);
        collectItem = (RelativeLayout) findView(R.id.rlCollect);
        hotLineItem = (RelativeLayout) findView(R.id.rlHotLine);
        marketItem = (RelativeLayout) findView(R.id.rlMarket);
        scanItem = (RelativeLayout) findView(R.id.rlScan);
        aboutUsDot = (ImageView) findView(R.id.imgDot);
        feedbackDot = (ImageView) findView(R.id.ivFeedbackHint);

        userNameItem.setOnClickListener(this);
        helpItem.setOnClickListener(this);
        shareItem.setOnClickListener(this);
        aboutUsItem.setOnClickListener(this);
        softVersionItem.setOnClickListener(this);
        collectItem.setOnClickListener(this);
        hotLineItem.setOnClickListener(this);
        marketItem.setOnClickListener(this);
        scanItem.setOnClickListener(this);

        userNameText = (TextView) findView(R.id.tvItemUserName);
        avatarView = (CustomCircleImageView) findView(R.id.ivUserAvatar);
        softVersionText = (TextView) findView(R.id.tvSoftVersion);
    }

    @Override
    public void onResume() {
        super.onResume();
        // needsRefresh starts true, so the first resume requests the user; after that it follows
        // what onStop recorded. The reply goes to MoreUserInfoCallback.
        if (needsRefresh) {
            UserApi.getUser(0L, new MoreUserInfoCallback(this));
        }
    }

    @Override
    public void onStop() {
        // 如果所有的Activity都退到后台了
        needsRefresh = !ActivityStack.getInstance().hasResumedActivity();
        super.onStop();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Shows the cached session user at once; with a null user, name and avatar keep their
        // layout defaults.
        MsgEntity.User user = UserSession.getCurrentUser();
        if (null != user) {
            userNameText.setText(user.nickName);
            ImageLoaderUtils.getInstance().displayImage(user.icon, avatarView);
        }
        softVersionText.setText(AppUtils.getVersionName());
        // Starts a background version check with no loading message; its result goes to
        // MoreVersionCheckListener.
        loadUserInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlUserName:
                startFragment(FragPersonalInfo.class);
                break;
            case R.id.rlScan:{
                Intent intent = new Intent(activity, CaptureCodeActivity.class);
                // The scanner's reply arrives in onActivityResult under QRSCANRESULT.
                startActivityForResult(intent, QRSCANRESULT);
                break;}
            case R.id.rlCollect:
                startFragment(FragVoiceCollect.class);
                break;
            case R.id.rlMarket:
                // Opens ToyConfig.HOMER_HOST plus "/shop" in the generic web fragment, titled with
                // the shopping string.
                startFragment(FragCommonWeb.class,
                        FragCommonWeb.createArguments(
                                getString2(R.string.OnlineShopping),
                                ToyConfig.HOMER_HOST + "/shop"));
                break;
            case R.id.rlHotLine:{
                // Clears the feedback flag and reports the combined state before opening feedback;
                // the local dot is hidden even without a listener.
                if (listener != null) {
                    hasNewFeedback = false;
                    listener.onRedDotChanged(hasNewVersion || hasNewFeedback);
                }
                feedbackDot.setVisibility(View.INVISIBLE);
                startFragment(FragFeedBack.class);
                break;}
            case R.id.rlHelp:
                startFragment(FragToyFAQ.class);
                break;
            case R.id.rlSoftVersion:  // 检测最新版本
                checkNewVersion();
                break;
            case R.id.rlAboutUs:{
                startFragment(FragAboutUs.class);
                // Same pattern as the feedback row, clearing the version flag instead.
                if (listener != null) {
                    hasNewVersion = false;
                    listener.onRedDotChanged(hasNewVersion || hasNewFeedback);
                }
                aboutUsDot.setVisibility(View.INVISIBLE);
                break;}
            case R.id.rlShare:
                showSharePopup();
                break;
        }
    }

    private void loadUserInfo() {
        AppVersionChecker.getInstance().checkVersion(new MoreVersionCheckListener(this));
    }

    /**
     * User-triggered check. When offline it stops with a toast and no request; otherwise it shows
     * a loading message and hands the reply to MoreVersionUpdateCallback.
     */
    private void checkNewVersion() {
        if (!NetworkUtils.isNetworkConnected(ResourceUtils.getContext())) {
            ToastUtil.showToastRes(R.string.network_connect_error);
            return;
        }
        showLoadingById(R.string.query_new_version);
        AppVersionChecker.getInstance().checkVersion(new MoreVersionUpdateCallback(this));
    }

    private void showSharePopup() {
        // The channel picked in the popup is delivered to MoreShareChannelListener, which holds
        // this fragment.
        new PopShareToFriend(activity, new MoreShareChannelListener(this)).show();
    }

    /**
     * Builds a WeChat webpage message and sends it through the shared HelloToyApplication.wxApi.
     * The link depends only on the app flavor, and scene is copied unchanged into req.scene.
     */
    void shareToWeChat(int scene) {
        EventTracker.trackEvent(activity, "share_id");
        // 初始化一个WXWebpageObject对象
        WXWebpageObject webpage = new WXWebpageObject();
        if (AppConfig.isSecondaryFlavor()) {
            webpage.webpageUrl = "http://www.toybrand.example";
        } else {
            webpage.webpageUrl = "http://www.toyapp.example";
        }

        // 用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        // For scene 1 the share description is used as the title and no description is set; every
        // other scene gets a separate title and description.
        if (scene == 1) {
            msg.title = getResources().getString(R.string.wx_share_desciption);
        } else {
            msg.title = getString2(R.string.ShareWithFriendsTitle);
            msg.description = getResources().getString(R.string.wx_share_desciption);
        }

        // The app icon is decoded on every call and attached as the thumbnail.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(),
                R.drawable.app_icon);
        msg.setThumbImage(thumb);
        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Every share uses the same fixed transaction string.
        req.transaction = "download_url";
        req.message = msg;
        req.scene = scene;

        HelloToyApplication.wxApi.sendReq(req);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case QRSCANRESULT:
                // A null intent skips parsing but still reaches super.onActivityResult at the end.
                if (data == null) {
                    break;
                }
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        final String result = data.getStringExtra("qrcode_result");
                        // Non-release builds echo the raw scan text as a toast.
                        if(!ToyConfig.isRelease){
                            ToastUtil.showMessage(result);
                        }
                        if (!TextUtils.isEmpty(result)) {
                            // Dispatches on the prefix. For example, "group:42" is stripped to
                            // "42" and opens group 42. A non-numeric, empty or overflowing
                            // remainder makes Long.parseLong throw, and the catch only shows a
                            // toast.
                            if (result.startsWith("group:")) {
                                String substring = result.substring("group:".length(), result.length());
                                try {
                                    long groupId = Long.parseLong(substring);
                                    startFragment(FragQrShowGroupInfo.class, FragQrShowGroupInfo.createArguments(groupId));
                                } catch (Exception e) {
                                    DimenUtils.showToast("无效的家庭圈信息");
                                }
                            } else if (result.startsWith("toy:")) {
                                String substring = result.substring("toy:".length(), result.length());
                                // An empty remainder is checked before parsing: "toy:" alone shows
                                // scan_info_error, while "toy:9" opens toy 9 with the flag true.
                                if (!TextUtils.isEmpty(substring)) {
                                    try {
                                        long toyId = Long.parseLong(substring);
                                        startFragment(FragShowToyInfo.class,FragShowToyInfo.createArguments(toyId, true));
                                    } catch (Exception e) {
                                        DimenUtils.showToast("无效的玩具信息");
                                    }
                                } else {
                                    ToastUtil.showToastRes(R.string.scan_info_error);
                                }
                            }else if (result.startsWith("http:") ||result.startsWith("https:")){
                                postScanResult(result);
                            }
                        } else {
                            ToastUtil.showToastRes(R.string.scan_info_null);
                        }
                        break;
                    case Activity.RESULT_CANCELED:
                        // Cancelled and any other result codes return early, so
                        // super.onActivityResult is not called for them.
                        return;
                    default:
                        return;
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void postScanResult(String result) {
        if (!NetworkUtils.isNetworkConnected(ResourceUtils.getContext())) {
            ToastUtil.showToastRes(R.string.network_can_not_connect);
        }else if(TextUtils.isEmpty(result) || !result.startsWith(ToyConfig.HOMER_HOST + "/")) {
            ToastUtil.showToastRes(R.string.qrcode_error);
        } else {
            EventTracker.trackEvent(activity, "scan_upload");
            String userId = "user_id=" + UserSession.getUserId();
            String token = "token=" + SessionManager.getInstance().getToken();
            String url = result + "?" + userId + "&" + token;
            CloudHttp.getWithCallback(url, new MoreHttpRequestCallback(this));
        }
    }

    /**
     * Receives true while either a new version or new feedback remains unseen.
     */
    public interface RedDotListener {
        void onRedDotChanged(boolean isRedDotShow);
    }
}
