/*
 * Appends a list of media to MessageCache.pages and posts a JoinEvent. A null or empty list adds
 * nothing and posts no event, and error codes are ignored.
 */
package com.nd.hellotoy.message.cache;

import com.nd.hellotoy.event.Events;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

class MediaPagesCallback extends ResultAdapter<ArrayList<MsgEntity.DownloadMedia>> {
    final MessageCache owner;

    MediaPagesCallback(MessageCache owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(ArrayList<MsgEntity.DownloadMedia> m) {
        if (m == null || m.size() == 0) {
            return;
        }

        owner.pages.addAll(m);
        EventBus.getDefault().post(new Events.JoinEvent());
    }

    @Override
    public void onErrorCode(int i) {
    }
}
