/*
 * Stores an album fetched for MsgCache.findEntity into extraEntities and posts a JoinEvent, even
 * when the album is null.
 */
package com.nd.hellotoy.message.cache;

import com.nd.hellotoy.event.Events;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

class ItemCallback extends ResultAdapter<MsgEntity.AlbumInfo> {
    final MsgCache owner;

    ItemCallback(MsgCache msgCache) {
        owner = msgCache;
    }

    @Override
    public void onSuccess(MsgEntity.AlbumInfo e) {
        // Also cleared on error, so the same album id can be requested again.
        owner.pendingEntityId = 0;
        if (e != null) {
            owner.extraEntities.add(e);
        }
        de.greenrobot.event.EventBus.getDefault().post(new Events.JoinEvent());
    }

    @Override
    public void onErrorCode(int code) {
        owner.pendingEntityId = 0;
    }
}
