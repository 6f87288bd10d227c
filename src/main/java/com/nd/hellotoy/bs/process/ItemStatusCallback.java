package com.nd.hellotoy.bs.process;

import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.media.album.MediaBatchInfoRequest;
import com.nd.widgetres.model.MediaEntry;

import java.util.List;

/**
 * Copies the reported download status onto each MediaEntry, matched by third-party id. Every item
 * in the list must be a MediaEntry, or the cast throws.
 */
final class ItemStatusCallback implements MediaBatchInfoRequest.MediaBatchInfoCallback {
    final List items;
    final ToyMediaActions.DoneCallback callback;

    ItemStatusCallback(List items, ToyMediaActions.DoneCallback doneCallback) {
        this.items = items;
        this.callback = doneCallback;
    }

    @Override
    public void onSuccess(List<MsgEntity.ThirdMediaItem> sectorStateRepors) {
        for (Object o : items) {
            MediaEntry mediaItem = (MediaEntry) o;
            // The status is reset first, so an item missing from the report ends with status 0.
            mediaItem.status = 0;
            for (MsgEntity.ThirdMediaItem sectorState : sectorStateRepors) {
                if (sectorState.thirdMid == mediaItem.id) {
                    mediaItem.status = sectorState.download;
                    break;
                }
            }
        }

        if (callback != null) {
            callback.onDone();
        }
    }

    /**
     * On error the items keep their previous values and onDone is never called.
     */
    @Override
    public void onError(String s, int i) {

    }
}
