package com.nd.hellotoy.message.cache;

import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

import java.util.ArrayList;

/**
 * Each album in the list starts its own media paging; an album with source 2 (public) becomes latestId, the
 * last such album winning.
 */
class AlbumListCallback extends ResultAdapter<ArrayList<MsgEntity.AlbumCount>> {
    final MessageCache owner;
    final long entityId;
    final int type;

    AlbumListCallback(MessageCache owner, long entityId, int type) {
        this.owner = owner;
        this.entityId = entityId;
        this.type = type;
    }

    @Override
    public void onSuccess(ArrayList<MsgEntity.AlbumCount> m) {
        // An empty list leaves the current loader running.
        if (m == null || m.size() == 0) {
            return;
        }

        owner.stopLoader();

        for (int i=0; i<m.size(); i++) {
            MsgEntity.AlbumInfo entry = m.get(i);
            if (entry.source == 2) {
                owner.latestId = entry.albumId;
            }

            owner.loadMediaPage(entityId, entry, type);
        }
    }

    @Override
    public void onErrorCode(int i) {
    }
}
