/*
 * Sets the album type from the chosen item, then opens the create-album dialog. Index 0 gives type
 * 1 and any other index gives type 0; cancelling leaves everything untouched.
 */
package com.nd.hellotoy.fragment.square;

import com.nd.hellotoy.view.pop.PopListItems;

class AlbumSortChoiceListener implements PopListItems.PopListItemsCallback {

    final FragCustomAlbumList list;

    AlbumSortChoiceListener(FragCustomAlbumList list) {
        this.list = list;
    }

    @Override
    public void onItemSelected(int index) {
        if (index == 0) {
            list.albumType = 1;
        } else {
            list.albumType = 0;
        }
        list.showCreateAlbumDialog();
    }

    @Override
    public void onCancel() {

    }
}
