/*
 * Handles the server's reply to a subscribe request from the album list. Every outcome closes the
 * loading dialog. Success records the subscription locally; a failure shows a toast, or the
 * change-subscription dialog when the error code is 2122.
 */
package com.nd.hellotoy.fragment.radio;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.nd.toy.api.MsgEntity.FmDetail;
import com.nd.toy.api.ResultAdapter;

class SubscribeCallback extends ResultAdapter<String> {

    final FragRadioAlbumList list;
    final FmDetail item;
    final int position;

    SubscribeCallback(FragRadioAlbumList list, FmDetail item, int position) {
        this.list = list;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onSuccess(String response) {
        list.loadingDialog.dismissIfShowing();
        // position is stored as playTime before the item is added, so getItemTime returns it
        // later. addItem skips the item if its fmId is already held.
        item.playTime = position;
        RadioManager.getInstance().addItem(item);
        list.refreshSubscribeState();
        DimenUtils.showToast(R.string.SubscribeSuccess);
    }

    @Override
    public void onErrorCode(int errorCode) {
        list.loadingDialog.dismissIfShowing();
        DimenUtils.showToast(R.string.SubscribeFailure);
    }

    @Override
    public void onFailure(int errorCode, String response) {
        list.loadingDialog.dismissIfShowing();
        if (errorCode == 2122) {
            list.showChangeSubscribeDialog(item, response, position);
        } else {
            DimenUtils.showToast(R.string.SubscribeFailure);
        }
    }
}
