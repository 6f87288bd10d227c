/*
 * Completes the on-demand play request sent by MediaItemActionHandler.onPlay. It hides the loading
 * dialog that onPlay opened and shows a success or failure toast.
 */
package com.nd.hellotoy.fragment.ximalaya;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.net.ToastUtil;

class OnDemandCallback extends ResultAdapter<String> {

    final MediaItemActionHandler owner;

    OnDemandCallback(MediaItemActionHandler mediaItemActionHandler) {
        owner = mediaItemActionHandler;
    }

    @Override
    public void onSuccess(String data) {
        owner.activity.hideLoading();
        ToastUtil.showMessageRes(R.string.OnDemandSuccessful);
    }

    @Override
    public void onErrorCode(int code) {
        owner.activity.hideLoading();
        // Codes 6001 and 2111 show the device-offline toast, 2126 and 2127 go to
        // ErrorMessages.showError, and every other code shows a generic failure toast.
        if (code == 6001 || code == 2111) {
            DimenUtils.showToast(R.string.device_offline);
        } else if (code == 2126 || code == 2127) {
            ErrorMessages.showError(code);
        } else {
            DimenUtils.showToast(ResourceUtils.getString(R.string.OnDemandFail));
        }
    }

}
