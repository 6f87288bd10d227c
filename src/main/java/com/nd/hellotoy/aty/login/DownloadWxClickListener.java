/*
 * Dialog button handler on the welcome screen that opens the WeChat download with the activity's
 * context; it does not check which button was pressed.
 */
package com.nd.hellotoy.aty.login;

import android.content.DialogInterface;

import com.nd.famlink.wxapi.WxApiHelper;

class DownloadWxClickListener implements DialogInterface.OnClickListener {
    DownloadWxClickListener(AtyWelcome atyWelcome) {
        welcome = atyWelcome;
    }
    final AtyWelcome welcome;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        WxApiHelper.downloadWeChat(welcome.context);
    }
}
