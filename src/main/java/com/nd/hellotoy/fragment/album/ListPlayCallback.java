/*
 * Reports the result of a play request from the local media list as a toast, with the same code
 * handling as the collection-list play callbacks.
 */
package com.nd.hellotoy.fragment.album;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;

class ListPlayCallback extends ResultAdapter<String> {
    final FragLocalMediaList mediaList;

    ListPlayCallback(FragLocalMediaList mediaList) {
        this.mediaList = mediaList;
    }

    @Override
    public void onSuccess(String result) {
        mediaList.progressDialog.dismissIfShowing();
        DimenUtils.showToast(R.string.album_play_suc);
    }

    @Override
    public void onErrorCode(int code) {
        // Dismissed before the switch so the dialog closes whatever the code.
        mediaList.progressDialog.dismissIfShowing();
        // Code 2128 is the only one passed to ErrorMessages here.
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
