/*
 * Stores a single media item fetched for MsgCache.findItem into extraItems and posts a JoinEvent,
 * even when the item is null.
 */
package com.nd.hellotoy.message.cache;

import com.nd.hellotoy.event.Events;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

class ExtraItemCallback extends ResultAdapter<MsgEntity.DownloadMedia> {
    final MsgCache owner;
    ExtraItemCallback(MsgCache msgCache) {
        owner = msgCache;
    }

    @Override
    public void onSuccess(MsgEntity.DownloadMedia entity) {
        // The pending id is cleared on both outcomes, so a later findItem for the same id can ask
        // again.
        owner.pendingItemId = 0;
        if (entity != null) {
            owner.extraItems.add(entity);
        }

        de.greenrobot.event.EventBus.getDefault().post(new Events.JoinEvent());
    }

    @Override
    public void onErrorCode(int code) {
        owner.pendingItemId = 0;
    }
}
