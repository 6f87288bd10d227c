/*
 * Handles the camera choice in the settings picture popup: it asks the settings fragment to open
 * the camera, then closes the popup.
 */
package com.nd.hellotoy.fragment.chat;

import android.view.View;

class ChooseCameraClickListener implements View.OnClickListener {
    final FragGroupSetting owner;

    ChooseCameraClickListener(FragGroupSetting owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.openCamera();

        owner.picPopup.dismiss();
    }
}
