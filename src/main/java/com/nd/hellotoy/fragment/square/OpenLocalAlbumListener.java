/*
 * Opens FragLocalAlbumDetail for the local album clicked in FragDownloadToToy.
 */
package com.nd.hellotoy.fragment.square;

import android.os.Bundle;

import com.nd.hellotoy.fragment.local.FragLocalAlbumDetail;
import com.nd.hellotoy.view.square.LocalCommonAlbumItemView;
import com.nd.toy.api.MsgEntity;

class OpenLocalAlbumListener implements LocalCommonAlbumItemView.LocalAlbumClickListener {
    final FragDownloadToToy toy;

    OpenLocalAlbumListener(FragDownloadToToy toy) {
        this.toy = toy;
    }

    @Override
    public void onAlbumClick(MsgEntity.AlbumCount album) {
        Bundle bundle = FragLocalAlbumDetail.newArguments(album.toJson());
        // Adds show_download_only to the arguments built from the album JSON before starting the
        // fragment, so the detail page receives both.
        bundle.putBoolean("show_download_only", true);
        this.toy.startFragment(FragLocalAlbumDetail.class, bundle);
    }
}
