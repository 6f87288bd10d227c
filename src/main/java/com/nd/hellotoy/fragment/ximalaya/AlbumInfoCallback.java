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
        // An album id of 0 means the album is not on the toy, so the earlier extra values are kept.
        if (track.albumId != 0L) {
            owner.albumExtra.startTime = track.albumId;
            owner.albumExtra.endTime = track.thirdAid;
            owner.albumExtra.endIndex = track.source;
            // The track count is narrowed to int.
            owner.albumExtra.startIndex = (int) track.number;
        }
    }

    @Override
    public void onFailure(int i, String s) {

    }
}
