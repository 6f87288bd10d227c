/*
 * Completes a MessageCache.findEntry lookup: the fetched album, if any, is appended to entries and
 * a JoinEvent is posted. Both success and error reset lastEntryId to 0, so a later miss on the
 * same id can request it again.
 */
package com.nd.hellotoy.message.cache;

import com.nd.hellotoy.event.Events;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

import de.greenrobot.event.EventBus;

class AlbumEntryCallback extends ResultAdapter<MsgEntity.AlbumInfo> {
    final MessageCache owner;

    AlbumEntryCallback(MessageCache owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(MsgEntity.AlbumInfo m) {
        owner.lastEntryId = 0;
        if (m != null) {
            owner.entries.add(m);
        }

        EventBus.getDefault().post(new Events.JoinEvent());
    }

    @Override
    public void onErrorCode(int i) {
        owner.lastEntryId = 0;
    }
}
