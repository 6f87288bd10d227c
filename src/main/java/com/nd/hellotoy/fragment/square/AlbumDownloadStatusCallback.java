/*
 * Copies per-track download states from a status query into the album screen's track list, then
 * redraws the list; errors are ignored, so tracks keep whatever state they had.
 */
package com.nd.hellotoy.fragment.square;

import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.request.AlbumMediaApi;

import java.util.List;

class AlbumDownloadStatusCallback implements AlbumMediaApi.AlbumMediaCallback {

    final FragAlbumDetail detail;

    AlbumDownloadStatusCallback(FragAlbumDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onSuccess(List<MsgEntity.MediaItemBase> statuses) {
        for (MsgEntity.DownloadMedia media : detail.tracks) {
            // The state is reset first, so a track missing from the reply ends at 0 instead of
            // keeping a stale value; with statuses only for id 7, every other track reads 0.
            media.download = 0;
            // Inside this loop detail names a status entry and hides the fragment field; tracks
            // are matched by mediaId and the first match wins.
            for (MsgEntity.MediaItemBase detail: statuses) {
                if (detail.mediaId == media.mediaId) {
                    media.download = detail.download;
                    break;
                }
            }
        }
        detail.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String message, int code) {
    }
}
