/*
 * Opens the tapped media item of FragRecentMediaList by mapping the list row to its mediaList
 * entry and passing both to the fragment.
 */
package com.nd.hellotoy.fragment.album;

import android.view.View;
import android.widget.AdapterView;

import com.nd.toy.api.MsgEntity;

class AlbumItemClickListener implements AdapterView.OnItemClickListener {
    final FragRecentMediaList fragment;

    AlbumItemClickListener(FragRecentMediaList fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The list position runs one ahead of mediaList, so position 1 reads entry 0, and the same
        // shifted index is passed on.
        MsgEntity.MediaInfo mediaInfo = fragment.mediaList.get(i - 1);
        fragment.onMediaItemClick(mediaInfo, i - 1);
    }
}
