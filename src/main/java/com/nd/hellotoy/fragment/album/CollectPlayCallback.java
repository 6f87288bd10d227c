/*
 * Reports the result of a play request from the collection list as a toast, closing the progress
 * dialog first in both outcomes.
 */
package com.nd.hellotoy.fragment.album;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;

class CollectPlayCallback extends ResultAdapter<String> {
    final FragLocalMediaCollectList collectList;

    CollectPlayCallback(FragLocalMediaCollectList collectList) {
        this.collectList = collectList;
    }

    @Override
    public void onSuccess(String result) {
        collectList.progressDialog.dismissIfShowing();
        DimenUtils.showToast(R.string.album_play_suc);
    }

    @Override
    public void onErrorCode(int code) {
        collectList.progressDialog.dismissIfShowing();
        // For example code 2111 shows the device-offline toast, 2128 alone goes to ErrorMessages,
        // and 2126 falls through to the generic failure toast here.
        switch (code) {
            case 6001:
            case 2111:
                DimenUtils.showToast(R.string.device_offline);
                break;

            case 2128:
                ErrorMessages.showError(code);
                break;

            default:
                DimenUtils.showToast(R.string.OnDemandFail);
        }
    }
}
