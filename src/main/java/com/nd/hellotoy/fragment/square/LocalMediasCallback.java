/*
 * Rebuilds the square page's like row from the tracks held in MessageCache's page list, converting
 * each one to a MediaItem. The work sits in onError, the one method implemented here, so the row
 * is drawn from whatever the cache holds even after a failed load; a null or empty page list hides
 * the row.
 */
package com.nd.hellotoy.fragment.square;

import android.view.View;

import com.nd.hellotoy.message.cache.MessageCache;
import com.nd.hellotoy.view.square.SquareCommon3Item;
import com.nd.toy.api.MsgEntity;

import java.util.ArrayList;
import java.util.List;

class LocalMediasCallback implements MessageCache.Listener {

    final FragSquareCommon common;

    LocalMediasCallback(FragSquareCommon common) {
        this.common = common;
    }

    @Override
    public void onError(int errorCode) {
        ArrayList<MsgEntity.DownloadMedia> data = MessageCache.getInstance().getPageList();

        if (data != null && data.size() > 0) {
            List<com.nd.entity.MediaItem> items = new ArrayList<com.nd.entity.MediaItem>();
            for (MsgEntity.DownloadMedia item : data) {
                items.add(SquareCommon3Item.convertDownloadMediaToEntity(item));
            }
            common.likeItem.setEntities(items);
            common.likeItem.setVisibility(View.VISIBLE);
        }
        else {
            common.likeItem.setVisibility(View.GONE);
        }
    }
}
