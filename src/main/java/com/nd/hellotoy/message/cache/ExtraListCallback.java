/*
 * Appends a fetched batch of media to MsgCache.extraItems and posts a JoinEvent only when the
 * batch is non-empty; a null or empty batch and any error change nothing.
 */
package com.nd.hellotoy.message.cache;

import com.nd.hellotoy.event.Events;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

import java.util.ArrayList;

class ExtraListCallback extends ResultAdapter<ArrayList<MsgEntity.DownloadMedia>> {
    final MsgCache owner;

    ExtraListCallback(MsgCache msgCache) {
        owner = msgCache;
    }

    @Override
    public void onSuccess(ArrayList<MsgEntity.DownloadMedia> list) {
        if (list != null&& list.size() != 0) {
            owner.extraItems.addAll(list);

            de.greenrobot.event.EventBus.getDefault().post(new Events.JoinEvent());
        }
    }

    @Override
    public void onErrorCode(int code) {
    }
}
