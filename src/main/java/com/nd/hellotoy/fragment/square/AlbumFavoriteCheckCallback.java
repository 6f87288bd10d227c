/*
 * Checks whether the album shown on the detail screen appears among the returned albums, stores
 * the answer in allowLoad and updates the play button text to match; the flag is cleared on each
 * reply, so an empty list yields false, while a failure changes nothing.
 */
package com.nd.hellotoy.fragment.square;

import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.request.AlbumMediaApi;

import java.util.List;

class AlbumFavoriteCheckCallback implements com.nd.toy.api.request.MediaPageRequest.MediaPageListener {

    final FragAlbumDetail detail;

    AlbumFavoriteCheckCallback(FragAlbumDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onSuccess(List<MsgEntity.AlbumDownload> albums) {
        detail.allowLoad = false;
        for (MsgEntity.AlbumInfo info: albums) {
            if (info.albumId == detail.album.albumId) {
                detail.allowLoad = true;
                break;
            }
        }

        detail.setPlayButtonText(detail.allowLoad);
    }

    @Override
    public void onFailure(String message, int code) {
    }
}
