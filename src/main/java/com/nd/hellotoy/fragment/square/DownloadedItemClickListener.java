/*
 * Opens FragLocalAlbumDetail for a tapped downloaded album, passing the album as JSON with
 * show_download_only set to true.
 */
package com.nd.hellotoy.fragment.square;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nd.hellotoy.fragment.local.FragLocalAlbumDetail;
import com.nd.toy.api.MsgEntity;

class DownloadedItemClickListener implements AdapterView.OnItemClickListener {
    final FragAlbumDownloaded downloaded;

    DownloadedItemClickListener(FragAlbumDownloaded downloaded) {
        this.downloaded = downloaded;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions are one ahead of the albums index, so position 1 opens albums.get(0). A
        // null entry is skipped and opens nothing.
        MsgEntity.AlbumInfo selected = downloaded.albums.get(position - 1);
        if (selected != null) {
            String param = selected.toJson();
            Bundle args = FragLocalAlbumDetail.newArguments(param);
            args.putBoolean("show_download_only", true);
            downloaded.startFragment(FragLocalAlbumDetail.class, args);
        }
    }
}
