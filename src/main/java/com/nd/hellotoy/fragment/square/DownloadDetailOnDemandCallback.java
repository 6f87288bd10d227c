/*
 * Result callback for an on-demand request from FragAlbumDownloadDetail. Success dismisses the
 * wait dialog and shows OnDemandSuccessful.
 */
package com.nd.hellotoy.fragment.square;

import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.net.ToastUtil;
import com.cy.widgetlibrary.utils.DimenUtils;

class DownloadDetailOnDemandCallback extends ResultAdapter<String> {
    final FragAlbumDownloadDetail detail;

    DownloadDetailOnDemandCallback(FragAlbumDownloadDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onSuccess(String s) {
        detail.waitDialog.dismissIfShowing();
        ToastUtil.showMessageRes(R.string.OnDemandSuccessful);
    }

    @Override
    public void onErrorCode(int errorCode) {
        detail.waitDialog.dismissIfShowing();
        // Error codes are split three ways. 6001 and 2111 both show device_offline. 2126 and 2127
        // get their text from ErrorMessages.showError. Every other code shows OnDemandFail. The
        // dialog is dismissed first in every case.
        if (errorCode == 6001 || errorCode == 2111) {
            DimenUtils.showToast(R.string.device_offline);
        } else if (errorCode == 2126 || errorCode == 2127) {
            ErrorMessages.showError(errorCode);
        } else {
            DimenUtils.showToast(ResourceUtils.getString(R.string.OnDemandFail));
        }
    }
}
