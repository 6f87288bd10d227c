/*
 * Popup menu callback that turns the chosen row into an album type and opens the create dialog
 * with that type.
 */
package com.nd.hellotoy.fragment.square;

import com.nd.hellotoy.view.pop.PopListItems;

class ChooseAlbumPopListener implements PopListItems.PopListItemsCallback {
    final FragChooseAlbum album;

    ChooseAlbumPopListener(FragChooseAlbum album) {
        this.album = album;
    }

    @Override
    public void onItemSelected(int position) {
        // Row 0 maps to type 1 and every other row maps to type 0.
        int type = position == 0 ? 1 : 0;
        album.showCreateDialog(type);
    }

    @Override
    public void onCancel() {
    }
}
