/*
 * Toggles collection of a media row when its child control is clicked, choosing uncollect or
 * collect by whether the item's id is in the list's collected-id set.
 */
package com.nd.hellotoy.fragment.album;

import android.view.View;

import com.cy.widgetlibrary.base.ItemListAdapter;
import com.nd.toy.api.MsgEntity;

class MediaItemActionListener2 implements ItemListAdapter.OnItemChildClickListener {
    final FragLocalMediaList mediaList;

    MediaItemActionListener2(FragLocalMediaList mediaList) {
        this.mediaList = mediaList;
    }

    @Override
    public void onItemChildClick(View parent, View child, Integer position, Object action) {
        // The action object carries the row's DownloadMedia item.
        MsgEntity.DownloadMedia item = (MsgEntity.DownloadMedia) action;
        if (mediaList.mediaIds.contains("" + item.mediaId))
            mediaList.uncollectMedia(item);
        else {
            mediaList.collectMedia((MsgEntity.DownloadMedia) action);
        }
    }

}
