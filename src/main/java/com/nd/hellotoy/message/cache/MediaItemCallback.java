/*
 * Completes a MessageCache.findPage lookup: a returned media item is added to pages and a
 * JoinEvent is posted. latestPageId is reset to 0 on success or error, so the id can be requested
 * anew.
 */
package com.nd.hellotoy.message.cache;

import com.nd.hellotoy.event.Events;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

import de.greenrobot.event.EventBus;

class MediaItemCallback extends ResultAdapter<MsgEntity.DownloadMedia> {
    final MessageCache owner;

    MediaItemCallback(MessageCache owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(MsgEntity.DownloadMedia m) {
        owner.latestPageId = 0;
        if (m != null) {
            owner.pages.add(m);
        }

        EventBus.getDefault().post(new Events.JoinEvent());
    }

    @Override
    public void onErrorCode(int i) {
        owner.latestPageId = 0;
    }
}
