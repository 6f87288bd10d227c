/*
 * Asks the current toy to play the open album. A click is dropped with a toast when no toy is
 * bound, and silently when the album isn't loaded. When the fragment's allowLoad flag is false,
 * the collection is refreshed instead of playing.
 */
package com.nd.hellotoy.fragment.square;

import android.view.View;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.ToyApi.ItemApi;

/**
 * 故事机 - 专辑详情 - 播放专辑
 */
class AlbumPlayClickListener implements View.OnClickListener {
    final FragAlbumDetail album;

    AlbumPlayClickListener(FragAlbumDetail album) {
        this.album = album;
    }

    @Override
    public void onClick(View v) {
        // A toy id of 0 stops the request before any album checks.
        if (UserSession.getCurrentToyId() == 0) {
            DimenUtils.showToast(R.string.no_toy);
            return;
        }
        if (album.album == null) {
            return;
        }
        boolean isAlbumSubscribed = album.allowLoad;
        if (!isAlbumSubscribed) {
            album.refreshCollection();
            return;
        }
        album.waitDialog.setMessageResId(R.string.wait_hint);
        ItemApi.getToyCount(UserSession.getCurrentToyId(), album.album.albumId, album.album.source, new AlbumPlayResultCallback(this));
    }
}
