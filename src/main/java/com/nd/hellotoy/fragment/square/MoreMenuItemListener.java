/*
 * Handles the popup menu of FragCustomAlbumMediaList. Item 0 opens FragLostedMedia for the current
 * album, item 1 calls loadLocalPage, and any other position or a cancel does nothing.
 */
package com.nd.hellotoy.fragment.square;

import com.nd.hellotoy.fragment.album.FragLostedMedia;
import com.nd.hellotoy.view.pop.PopListItems;

class MoreMenuItemListener implements PopListItems.PopListItemsCallback {
    final FragCustomAlbumMediaList list;

    MoreMenuItemListener(FragCustomAlbumMediaList list) {
        this.list = list;
    }

    @Override
    public void onItemSelected(int position) {
        if (position == 0) {
            list.startFragment(FragLostedMedia.class, FragLostedMedia.createArguments(this.list.albumInfo));
        } else if (position == 1) {
            list.loadLocalPage();
        }
    }

    @Override
    public void onCancel() {
    }
}
