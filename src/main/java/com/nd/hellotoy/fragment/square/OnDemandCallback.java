/*
 * Reports the outcome of an on-demand play request from the album detail screen: both paths close
 * the wait dialog first, then success shows a toast and errors choose a message by code.
 */
package com.nd.hellotoy.fragment.square;

import com.nd.famlink.R;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.base.ResourceUtils;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.net.ToastUtil;

class OnDemandCallback extends ResultAdapter<String> {

    final FragAlbumDetail detail;

    OnDemandCallback(FragAlbumDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onSuccess(String result) {
        detail.waitDialog.dismissIfShowing();
        ToastUtil.showMessageRes(R.string.OnDemandSuccessful);
    }

    @Override
    public void onErrorCode(int errorCode) {
        detail.waitDialog.dismissIfShowing();
        // 6001 and 2111 share the device-offline message, 2126 and 2127 take their text from
        // ErrorMessages, and any other code shows the generic on-demand failure.
        if (errorCode == 6001 || errorCode == 2111) {
            DimenUtils.showToast(R.string.device_offline);
        }
        else if (errorCode == 2126 || errorCode == 2127) {
            ErrorMessages.showError(errorCode);
        }
        else {
            DimenUtils.showToast(ResourceUtils.getString(R.string.OnDemandFail));
        }
    }
}
