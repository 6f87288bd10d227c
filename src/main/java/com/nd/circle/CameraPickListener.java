/*
 * Camera button of the cover picture chooser: it reaches the host activity through the menu
 * listener and the click listener behind it, starts photo capture, then closes the chooser popup.
 */
package com.nd.circle;

import android.view.View;

import com.nd.hellotoy.utils.binding.ImageUtils;
import com.nd.hellotoy.view.content.PopChoosePic;

class CameraPickListener implements View.OnClickListener {

    final ChangeCoverMenuListener outer;

    CameraPickListener(ChangeCoverMenuListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        ImageUtils.takePhoto(outer.outer.activity.activity, null);
        PopChoosePic.dismiss();
    }

}
