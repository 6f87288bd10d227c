/*
 * Fills the square page's download row from a list of albums, converting each one to a MediaItem;
 * a null or empty reply hides the row, and an error leaves it as it was.
 */
package com.nd.hellotoy.fragment.square;

import android.view.View;

import com.nd.hellotoy.view.square.SquareCommon3Item;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

import java.util.ArrayList;
import java.util.List;

class CollectMediasCallback extends ResultAdapter<List<MsgEntity.ThirdMediaAlbum>> {

    final FragSquareCommon common;

    CollectMediasCallback(FragSquareCommon common) {
        this.common = common;
    }

    @Override
    public void onSuccess(List<MsgEntity.ThirdMediaAlbum> data) {
        if (data != null && data.size() > 0) {
            List<com.nd.entity.MediaItem> items = new ArrayList<com.nd.entity.MediaItem>();
            for (MsgEntity.ThirdMediaAlbum item : data) {
                items.add(SquareCommon3Item.convertThirdMediaAlbumToEntity(item));
            }
            // SquareAlbumsCallback writes this same downloadItem row from a different type and
            // does not hide it on empty data, so the reply handled last decides what the row
            // shows.
            common.downloadItem.setEntities(items);
            common.downloadItem.setVisibility(View.VISIBLE);
        }
        else {
            common.downloadItem.setVisibility(View.GONE);
        }
    }

    @Override
    public void onErrorCode(int errorCode) {

    }
}
