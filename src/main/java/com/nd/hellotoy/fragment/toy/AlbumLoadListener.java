/*
 * Receives one page of album download entries for the play-media screen. A non-empty page opens
 * the local detail page for the first entry in download-only mode. A null or empty page removes
 * the media item from the album instead. Failure is ignored.
 */
package com.nd.hellotoy.fragment.toy;

import android.os.Bundle;

import com.nd.hellotoy.fragment.local.FragLocalAlbumDetail;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.request.MediaPageRequest;

import java.util.List;

class AlbumLoadListener implements MediaPageRequest.MediaPageListener {

    final FragToyModePlayMedia ctrl;
    final long albumId;
    final long mediaId;

    AlbumLoadListener(FragToyModePlayMedia ctrl, long albumId, long mediaId) {
        this.ctrl = ctrl;
        this.albumId = albumId;
        this.mediaId = mediaId;
    }

    @Override
    public void onSuccess(List<MsgEntity.AlbumDownload> clidAlbums) {
        if (clidAlbums != null && clidAlbums.size() > 0) {
            Bundle args = FragLocalAlbumDetail.newArguments(clidAlbums.get(0).toJson());
            args.putBoolean("show_download_only", true);
            ctrl.startFragment(FragLocalAlbumDetail.class, args);
        } else {
            // Both ids captured at construction identify which media entry to drop from which
            // album.
            ctrl.removeFromAlbum(albumId, mediaId);
        }
    }

    @Override
    public void onFailure(String msg, int errCode) {
    }
}
