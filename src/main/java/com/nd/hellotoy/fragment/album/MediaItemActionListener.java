/*
 * Toggles collection for a row of FragRecentMediaList: the clicked item is cast to DownloadMedia
 * and uncollected if its id is in the fragment's collected set, otherwise collected.
 */
package com.nd.hellotoy.fragment.album;

import android.view.View;

import com.cy.widgetlibrary.base.ItemListAdapter;
import com.nd.toy.api.MsgEntity;

class MediaItemActionListener implements ItemListAdapter.OnItemChildClickListener {
    final FragRecentMediaList fragment;

    MediaItemActionListener(FragRecentMediaList fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(View view, View view2, Integer integer, Object obj) {
        MsgEntity.DownloadMedia media = (MsgEntity.DownloadMedia) obj;
        // The id is turned into a string because collectedIds holds strings, which CollectCallback
        // and RemoveCollectCallback add and remove.
        if (fragment.collectedIds.contains("" + media.mediaId)) {
            fragment.uncollectMedia(media);
        } else {
            fragment.collectMedia(media);
        }
    }
}
