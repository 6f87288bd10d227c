/*
 * Reports a play request's outcome for the collection list with the same steps as
 * CollectPlayCallback: dismiss the progress dialog, then toast.
 */
package com.nd.hellotoy.fragment.album;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;

class CollectPlayRetryCallback extends ResultAdapter<String> {
    final FragLocalMediaCollectList collectList;

    CollectPlayRetryCallback(FragLocalMediaCollectList colltionList) {
        this.collectList = colltionList;
    }

    @Override
    public void onSuccess(String result) {
        collectList.progressDialog.dismissIfShowing();
        DimenUtils.showToast(R.string.album_play_suc);
    }

    @Override
    public void onErrorCode(int code) {
        collectList.progressDialog.dismissIfShowing();
        // Only 6001 and 2111 map to the offline toast and only 2128 is passed to ErrorMessages;
        // every other code, including 2126 and 2127, gets the generic failure toast.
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
};
