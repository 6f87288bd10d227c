/*
 * Appends the album's fetched tracks to the detail screen's list, redraws it, shows a count and
 * passes the batch to collectAll; a null or empty reply only shows a count of 0, and errors change
 * nothing.
 */
package com.nd.hellotoy.fragment.square;

import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

import java.util.ArrayList;

class AlbumMediasCallback extends ResultAdapter<ArrayList<MsgEntity.DownloadMedia>> {

    final FragAlbumDetail detail;

    AlbumMediasCallback(FragAlbumDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onSuccess(ArrayList<MsgEntity.DownloadMedia> medias) {
        if (medias != null && medias.size() != 0) {
            detail.tracks.addAll(medias);
            detail.adapter.notifyDataSetChanged();
            // The count is the size of this batch, not of the whole list after appending: with 3
            // tracks already present and 5 fetched, the text shows 5.
            detail.itemCountText.setText(String.format(ResourceUtils.getString(R.string.total_item), medias.size()));
            detail.collectAll(medias);
        } else {
            detail.itemCountText.setText(String.format(ResourceUtils.getString(R.string.total_item), 0));
        }
    }

    @Override
    public void onErrorCode(int errorCode) {

    }
}
