package com.nd.hellotoy.fragment.radio;

import com.nd.toy.api.MsgEntity.FmDetail;
import com.nd.toy.api.ResultAdapter;

import java.util.ArrayList;

/**
 * Rebuilds the shared subscription list from the server's copy.
 */
class AlbumListCallback extends ResultAdapter<ArrayList<FmDetail>> {

    final FragRadioAlbumList list;

    AlbumListCallback(FragRadioAlbumList list) {
        this.list = list;
    }

    @Override
    public void onSuccess(ArrayList<FmDetail> items) {
        // Cleared before checking, so an empty response leaves no subscriptions, and in that case
        // the state is refreshed as well.
        RadioManager.getInstance().clearItems();
        if (items == null || items.size() == 0) {
            list.refreshSubscribeState();
        } else {
            RadioManager.getInstance().addItems(items);
            list.refreshSubscribeState();
        }
    }

    @Override
    public void onErrorCode(int errorCode) {
    }
}
