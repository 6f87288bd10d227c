/*
 * Toggles collection of one track in the download list. The clicked view's tag gives the row
 * index. A track already in either the online or the local collected set is removed through the
 * fragment. Otherwise a collect request is sent, and AlbumItemCollectCallback updates the sets
 * when it succeeds.
 */
package com.nd.hellotoy.fragment.square;

import android.view.View;

import com.nd.famlink.R;
import com.nd.hellotoy.message.cache.MessageCache;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi.ActivityApi;

/**
 * 故事机 - 下载列表 - 收藏或移除
 */
class AlbumDownloadCollectClickListener implements View.OnClickListener {
    final FragAlbumDownloadDetail detail;

    AlbumDownloadCollectClickListener(FragAlbumDownloadDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        // The tag must hold an Integer row index, because a null or non-Integer tag throws here.
        int pos = (Integer) v.getTag();
        MsgEntity.DownloadMedia track = detail.tracks.get(pos);
        if (track == null) {
            return;
        }
        // 已收藏则移除收藏，否则发起收藏
        boolean isCollected = detail.onlineCollected.contains(track) || detail.localCollected.contains(track);
        if (isCollected) {
            detail.removeCollection(track);
        } else {
            detail.waitDialog.setMessageResId(R.string.wait_hint);
            // The latest id cached for the track's type is passed with the media id.
            long code = MessageCache.getInstance().getLatestId(track.mediaType);
            ActivityApi.getActivity(code, track.mediaId, new AlbumItemCollectCallback(this, track));
        }
    }
}
