/*
 * Handles the reply to an unsubscribe request. Success removes the album from RadioManager by
 * fmId, closes the loading dialog, refreshes the list's subscribe state and shows a toast. An
 * error closes the dialog and shows a failure toast.
 */
package com.nd.hellotoy.fragment.radio;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.nd.toy.api.MsgEntity.FmDetail;
import com.nd.toy.api.ResultAdapter;

class UnsubscribeCallback extends ResultAdapter<String> {

    final FragRadioAlbumList list;
    final FmDetail item;

    UnsubscribeCallback(FragRadioAlbumList list, FmDetail item) {
        this.list = list;
        this.item = item;
    }

    @Override
    public void onSuccess(String response) {
        // The album is removed before refreshSubscribeState runs, so that call already sees the
        // shorter list.
        RadioManager.getInstance().removeItemById(item.fmId);
        list.loadingDialog.dismissIfShowing();
        list.refreshSubscribeState();
        DimenUtils.showToast(R.string.UnsubscribeSuccess);
    }

    @Override
    public void onErrorCode(int errorCode) {
        list.loadingDialog.dismissIfShowing();
        DimenUtils.showToast(R.string.UnsubscribeFailure);
    }
}
