/*
 * Holds the download-detail fragment for an item-click listener on the download list. A click on a
 * row runs no code.
 */
package com.nd.hellotoy.fragment.square;

import android.view.View;
import android.widget.AdapterView;

/**
 * 故事机 - 下载列表 - 列表点击
 */
class AlbumDownloadItemClickListener implements AdapterView.OnItemClickListener {
    final FragAlbumDownloadDetail detail;

    AlbumDownloadItemClickListener(FragAlbumDownloadDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
