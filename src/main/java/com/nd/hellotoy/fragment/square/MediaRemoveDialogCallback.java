/*
 * Removes the given song from the album when the center dialog reports a selection. The selected
 * index is ignored, so any item confirms.
 */
package com.nd.hellotoy.fragment.square;

import com.nd.toy.api.MsgEntity;
import com.nd.widget.BaseCenterDialog;

class MediaRemoveDialogCallback implements BaseCenterDialog.OnItemSelectListener {

    final FragCustomAlbumMediaList list;
    final MsgEntity.DownloadMedia entry;

    MediaRemoveDialogCallback(FragCustomAlbumMediaList list, MsgEntity.DownloadMedia entry) {
        this.list = list;
        this.entry = entry;
    }

    @Override
    public void onItemSelected(int i) {
        list.removeMediaFromAlbum(entry);
    }
}
