/*
 * Acts as the TipsDialog listener on FragCustomAlbumMediaList. onResult sends the request for the
 * current album id with a DeleteCallback, while onAction does nothing.
 */
package com.nd.hellotoy.fragment.square;

import com.nd.hellotoy.view.content.TipsDialog;
import com.nd.toy.api.ToyApi;

class DeleteClickListener implements TipsDialog.ActionListener {
    final FragCustomAlbumMediaList list;

    DeleteClickListener(FragCustomAlbumMediaList list) {
        this.list = list;
    }

    @Override
    public void onResult(TipsDialog dialog) {
        ToyApi.ActivityApi.getActivityDetail(this.list.albumInfo.albumId, new DeleteCallback(this));
    }

    @Override
    public void onAction() {
    }
}
