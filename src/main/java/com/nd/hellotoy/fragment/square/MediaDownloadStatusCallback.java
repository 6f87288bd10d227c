/*
 * Writes download states from a status query into the recent-play items and asks the screen to
 * refresh. Unlike AlbumDownloadStatusCallback, items with no matching status keep their previous
 * downloadStatus; errors are ignored.
 */
package com.nd.hellotoy.fragment.square;

import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.request.AlbumMediaApi;

import java.util.List;

class MediaDownloadStatusCallback implements AlbumMediaApi.AlbumMediaCallback {

    final FragRecentPlay play;
    final List mediaList;

    MediaDownloadStatusCallback(FragRecentPlay play, List mediaList) {
        this.play = play;
        this.mediaList = mediaList;
    }

    @Override
    public void onSuccess(List<MsgEntity.MediaItemBase> statuses) {
        // The raw list is cast element by element, so it must hold only MediaItem objects or the
        // loop throws ClassCastException.
        for (com.nd.entity.MediaItem item : (List<com.nd.entity.MediaItem>)mediaList) {
            for (MsgEntity.MediaItemBase detail: statuses) {
                if (detail.mediaId == item.mediaId) {
                    item.downloadStatus = detail.download;
                    break;
                }
            }
        }
        play.refreshList();
    }

    @Override
    public void onError(String message, int code) {
    }
}
