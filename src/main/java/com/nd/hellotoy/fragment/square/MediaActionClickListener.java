/*
 * Toggles collection of the track whose list index is stored in the clicked view's tag: a track
 * already in either collected set goes to uncollectTrack, otherwise the wait dialog's message is
 * set and a collect request is sent, which CollectMediaCallback completes.
 */
package com.nd.hellotoy.fragment.square;

import android.view.View;

import com.nd.famlink.R;
import com.nd.hellotoy.message.cache.MessageCache;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;

class MediaActionClickListener implements View.OnClickListener {

    final FragAlbumDetail detail;

    MediaActionClickListener(FragAlbumDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        int index = (Integer)v.getTag();
        MsgEntity.DownloadMedia media = detail.tracks.get(index);
        if (media == null) {
            return;
        }

        if (detail.onlineCollected.contains(media) || detail.localCollected.contains(media)) {
            detail.uncollectTrack(media);
            return;
        }

        detail.waitDialog.setMessageResId(R.string.wait_hint);
        // The request carries MessageCache's latest id for this track's media type together with
        // the track's own id.
        ToyApi.ActivityApi.getActivity(MessageCache.getInstance().getLatestId(media.mediaType), media.mediaId, new CollectMediaCallback(this, media));
    }
}
