package com.nd.hellotoy.bs.process;

import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.request.AlbumMediaApi;

import java.util.List;

/**
 * Copies the reported status onto each DownloadMedia. Every item in the list must be a DownloadMedia.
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
            MsgEntity.DownloadMedia mediaItem = (MsgEntity.DownloadMedia) o;
            // An item missing from the report ends with download 0.
            mediaItem.download = 0;
            for (MsgEntity.MediaItemBase sectorState : medias) {
                if (sectorState.mediaId == mediaItem.mediaId) {
                    mediaItem.download = sectorState.download;
                    mediaItem.mediaId = sectorState.mediaId;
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
