package com.nd.hellotoy.fragment.ximalaya;

import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultCallback;

/**
 * Copies the album's track into the album extra data; failures are ignored.
 */
class AlbumInfoCallback extends ResultCallback<MsgEntity.AlbumTrack> {
    final FragXimaAlbumDetail owner;

    AlbumInfoCallback(FragXimaAlbumDetail detail) {
        owner = detail;
    }

    @Override
    public void onSuccess(MsgEntity.AlbumTrack track) {
        // A trackId of 0 means no track, so the earlier extra values are kept.
        if (track.trackId != 0L) {
            owner.albumExtra.trackId = track.trackId;
            owner.albumExtra.title = track.title;
            owner.albumExtra.url = track.url;
            // Duration is narrowed to int.
            owner.albumExtra.duration = (int) track.duration;
        }
    }

    @Override
    public void onFailure(int i, String s) {

    }
}
