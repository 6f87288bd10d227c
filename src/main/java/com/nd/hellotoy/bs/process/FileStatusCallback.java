package com.nd.hellotoy.bs.process;

import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.request.AlbumMediaApi;

import java.util.List;

/**
 * Copies the reported status onto each Media. Every item in the list must be a MsgEntity.Media.
 */
final class FileStatusCallback implements AlbumMediaApi.AlbumMediaCallback {
    final List items;
    final ToyMediaActions.DoneCallback callback;

    FileStatusCallback(List items, ToyMediaActions.DoneCallback doneCallback) {
        this.items = items;
        this.callback = doneCallback;
    }

    @Override
    public void onSuccess(List<MsgEntity.MediaItemBase> medias) {
        for (Object o : items) {
            MsgEntity.Media mediaItem = (MsgEntity.Media) o;
            // An item missing from the report ends with status 0.
            mediaItem.status = 0;
            for (MsgEntity.MediaItemBase sectorState : medias) {
                if (sectorState.id == mediaItem.id) {
                    mediaItem.status = sectorState.status;
                    mediaItem.id = sectorState.id;
                    break;
                }
            }
        }

        if (callback != null) {
            callback.onDone();
        }
    }

    /**
     * On error onDone is never called.
     */
    @Override
    public void onError(String s, int i) {

    }
}
