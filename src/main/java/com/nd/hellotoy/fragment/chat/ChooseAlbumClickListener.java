/*
 * Handles the gallery choice in the settings picture popup: it asks the settings fragment to open
 * the gallery, then closes the popup.
 */
package com.nd.hellotoy.fragment.chat;

import android.view.View;

class ChooseAlbumClickListener implements View.OnClickListener {
    final FragGroupSetting owner;

    ChooseAlbumClickListener(FragGroupSetting owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.openGallery();

        owner.picPopup.dismiss();
    }
}
