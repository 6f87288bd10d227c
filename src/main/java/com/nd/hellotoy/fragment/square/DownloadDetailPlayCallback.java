/*
 * Result of the play request sent by DownloadDetailPlayClick; it reaches the fragment through the
 * click listener's detail field.
 */
package com.nd.hellotoy.fragment.square;

import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.cy.widgetlibrary.utils.DimenUtils;

class DownloadDetailPlayCallback extends ResultAdapter<String> {
    final DownloadDetailPlayClick clickListener;

    DownloadDetailPlayCallback(DownloadDetailPlayClick listener) {
        clickListener = listener;
    }

    @Override
    public void onSuccess(String s) {
        clickListener.detail.waitDialog.dismissIfShowing();
        DimenUtils.showToast(R.string.album_play_suc);
    }

    @Override
    public void onErrorCode(int errorCode) {
        clickListener.detail.waitDialog.dismissIfShowing();
        // 6001 and 2111 show device_offline, and only 2128 is handed to ErrorMessages. Every other
        // code, 2126 and 2127 included, shows the generic OnDemandFail text.
        if (errorCode == 6001 || errorCode == 2111) {
            DimenUtils.showToast(R.string.device_offline);
        } else if (errorCode == 2128) {
            ErrorMessages.showError(errorCode);
        } else {
            DimenUtils.showToast(ResourceUtils.getString(R.string.OnDemandFail));
        }
    }
}
