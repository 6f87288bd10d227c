package com.nd.hellotoy.fragment.square;

import android.view.View;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.net.ToastUtil;

/**
 * Download button: it checks that a toy is bound, then acts according to the track's download
 * status.
 */
class DownloadClickListener implements View.OnClickListener {

    final FragAlbumDetail detail;

    DownloadClickListener(FragAlbumDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        // A toy id of 0 means no toy is bound, so there is nothing to download to.
        if (UserSession.getCurrentToyId() == 0) {
            ToastUtil.showMessageRes(R.string.no_toy);
            return;
        }

        int index = (Integer)v.getTag();
        MsgEntity.DownloadMedia media = detail.tracks.get(index);
        if (media == null) {
            return;
        }

        // Status 2 means already downloading, 1 means the track can be played, and any other value
        // starts a download.
        if (media.download == 2) {
            DimenUtils.showToast(R.string.already_in_download_hint);
        }
        else if (media.download == 1) {
            detail.playTrack(media);
        }
        else {
            detail.downloadTrack(media);
        }
    }
}
