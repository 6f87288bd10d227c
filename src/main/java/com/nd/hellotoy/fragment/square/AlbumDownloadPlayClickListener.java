/*
 * Play button of a downloaded album's track list. After checking that a toy is bound, it reads the
 * track index from the button's tag, picks that track from FragAlbumDownloadDetail's tracks and
 * asks the fragment to play it.
 */
package com.nd.hellotoy.fragment.square;

import android.view.View;

import com.nd.famlink.R;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.net.ToastUtil;

/**
 * 故事机 - 下载列表 - 播放
 */
class AlbumDownloadPlayClickListener implements View.OnClickListener {

    final FragAlbumDownloadDetail detail;

    AlbumDownloadPlayClickListener(FragAlbumDownloadDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        // Playing needs a bound toy; a toy id of 0 stops here with a toast.
        if (UserSession.getCurrentToyId() == 0) {
            ToastUtil.showMessageRes(R.string.no_toy);
            return;
        }
        // The position comes from the view's Integer tag and indexes the fragment's track list.
        int pos = (Integer) v.getTag();
        MsgEntity.DownloadMedia track = detail.tracks.get(pos);
        // A null entry at that index is skipped silently.
        if (track == null) {
            return;
        }
        // The fragment plays the track on the toy.
        detail.playTrack(track);
    }
}
