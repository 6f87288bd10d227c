/*
 * Lets the user scan a QR code and then calls the scanned address with their credentials. initView
 * wires the scan icon to MediaUploadScanClickListener, which starts the scanner. The scanner's
 * answer arrives in onActivityResult, which passes the scanned text to uploadQrCode. That method
 * checks the network and the address, records a tracking event and sends a GET request whose
 * answer goes to MediaUploadHttpCallback.
 */
package com.nd.hellotoy.fragment.album;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.nd.httpcloud.async.CloudHttp;
import cn.nd.httpcloud.user.SessionManager;
import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.base.ResourceUtils;
import com.nd.famlink.R;
import com.nd.hellotoy.EventTracker;
import com.nd.hellotoy.utils.binding.NetworkUtils;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.ToyConfig;
import com.nd.toy.api.net.ToastUtil;

/**
 * 扫码上传: the user scans the QR code a computer's upload page shows, and the page's address is
 * called with the user's id and token so that page may add its files to the user's media.
 */
public class FragMediaUpload extends BaseFragment {
    /** Request code of the scanner; MediaUploadScanClickListener starts it with the same value. */
    private static final int REQUEST_SCAN_QRCODE = 1001;
    private CustomTitleView titleBar;

    @Override
    protected int getLayoutId2() {
        return R.layout.frag_media_upload;
    }

    @Override
    protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        titleBar = (CustomTitleView) findView(R.id.vTitle);
        titleBar.setTitle(ResourceUtils.getString(R.string.UploadMedia));
        // Taps on the page itself do nothing, so they do not reach the screen beneath.
        view.setOnClickListener(new MediaUploadNoopClickListener(this));
        findView(R.id.ivScan).setOnClickListener(new MediaUploadScanClickListener(this));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful answer to this screen's own scan request, with result data, is used;
        // cancelled scans and other requests fall through unchanged.
        if (requestCode == REQUEST_SCAN_QRCODE && data != null && resultCode == Activity.RESULT_OK) {
            uploadQrCode(data.getStringExtra("qrcode_result"));
        }
        // The superclass still receives every result, including the one handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    final void uploadQrCode(String uri) {
        // The checks run in this order, so when the phone is offline the network toast shows even
        // if the code is also invalid.
        if (!NetworkUtils.isNetworkConnected(ResourceUtils.getContext())) {
            ToastUtil.showToastRes(R.string.network_can_not_connect);
            return;
        }
        // Only addresses under the configured host followed by a slash are called; an empty scan
        // or any other text shows the QR error toast instead.
        if (TextUtils.isEmpty(uri) || !uri.startsWith(ToyConfig.HOMER_HOST + "/")) {
            ToastUtil.showToastRes(R.string.qrcode_error);
            return;
        }
        EventTracker.trackEvent(activity, "scan_upload");
        // The query is built by plain concatenation: a user id of 42 gives uri +
        // "?user_id=42&token=" followed by the session token.
        String userIdStr = "user_id=" + UserSession.getUserId();
        String tokenStr = "token=" + SessionManager.getInstance().getToken();
        CloudHttp.getWithCallback(uri + "?" + userIdStr + "&" + tokenStr, new MediaUploadHttpCallback(this));
    }
}
