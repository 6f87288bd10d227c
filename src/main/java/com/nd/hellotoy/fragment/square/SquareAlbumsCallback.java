/*
 * Converts a list of toy downloads into MediaItems for the square page's download row and shows
 * it. A null or empty reply, or an error, leaves the row as it was, including entries or
 * visibility set by CollectMediasCallback, which writes the same row.
 */
package com.nd.hellotoy.fragment.square;

import android.view.View;

import com.nd.hellotoy.view.square.SquareCommon3Item;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

import java.util.ArrayList;
import java.util.List;

class SquareAlbumsCallback extends ResultAdapter<List<MsgEntity.ToyDownload>> {

    final FragSquareCommon common;

    SquareAlbumsCallback(FragSquareCommon common) {
        this.common = common;
    }

    @Override
    public void onSuccess(List<MsgEntity.ToyDownload> data) {
        if (data != null && data.size() > 0) {
            List<com.nd.entity.MediaItem> items = new ArrayList<com.nd.entity.MediaItem>();
            for (MsgEntity.ToyDownload item : data) {
                items.add(SquareCommon3Item.convertToyDownloadToEntity(item));
            }
            common.downloadItem.setEntities(items);
            common.downloadItem.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onErrorCode(int errorCode) {

    }
}
