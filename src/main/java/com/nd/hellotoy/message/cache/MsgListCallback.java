/*
 * Handles the album search result for one type. It appends the albums to MsgCache.entities,
 * empties that type's media, selections and id list, and notifies the type's listener. It then
 * marks current albums and asks for each album's media.
 */
package com.nd.hellotoy.message.cache;

import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

import java.util.ArrayList;

class MsgListCallback extends ResultAdapter<ArrayList<MsgEntity.AlbumCount>> {
    final MsgCache owner;
    final int type;
    final long entityId;

    MsgListCallback(MsgCache owner, int id, long userId) {
        this.owner = owner;
        type = id;
        this.entityId = userId;
    }

    @Override
    public void onSuccess(ArrayList<MsgEntity.AlbumCount> list) {
        // A null list or an error changes nothing; an empty list still clears the type and
        // notifies.
        if (list != null) {
            // Both types append here; reload empties the list before it asks for them.
            owner.entities.addAll(list);
            if (type == 1) {
                owner.mapOne.clear();
                owner.selectedOne.clear();
                owner.idList1.clear();
            } else if (type == 0) {
                owner.mapZero.clear();
                owner.selectedZero.clear();
                owner.idList0.clear();
            }

            owner.notifyListener(type);

            for (int i=0; i<list.size(); i++) {
                MsgEntity.AlbumInfo e = list.get(i);
                // an album with source 2 (public) becomes the current one for this type
                if (e.source == 2) {
                    // With several source 2 albums, the last one in the list stays current.
                    owner.setCurrentId(e.albumId, type);
                }
                owner.fetchItems(entityId, e, type);
            }
        }
    }

    @Override
    public void onErrorCode(int code) {
    }
}
