/*
 * Handles the download button of the dialog shown when WeChat is not installed, passing the login
 * fragment's activity to the WeChat download helper.
 */
package com.nd.hellotoy.fragment.login;

import android.content.DialogInterface;

import com.nd.famlink.wxapi.WxApiHelper;

class WxDownloadListener implements DialogInterface.OnClickListener {
    final FragLogin login;

    WxDownloadListener(FragLogin fragLogin) {
        login = fragLogin;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        WxApiHelper.downloadWeChat(login.activity);
    }
}
