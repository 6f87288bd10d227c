package com.nd.hellotoy.fragment.chat;

import android.view.View;

/**
 * Closes the picture popup after starting image capture from the camera.
 */
class ChooseAlbumClickListener implements View.OnClickListener {
    final FragGroupSetting owner;

    ChooseAlbumClickListener(FragGroupSetting owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.openCamera();

        owner.picPopup.dismiss();
    }
}
