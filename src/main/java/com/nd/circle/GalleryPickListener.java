/*
 * Gallery button of the cover picture chooser: it reaches the host activity through the menu
 * listener and the click listener behind it, opens the image picker, then closes the chooser
 * popup.
 */
package com.nd.circle;

import android.view.View;

import com.nd.hellotoy.utils.binding.ImageUtils;
import com.nd.hellotoy.view.content.PopChoosePic;

class GalleryPickListener implements View.OnClickListener {

    final ChangeCoverMenuListener outer;

    GalleryPickListener(ChangeCoverMenuListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        ImageUtils.pickImage(outer.outer.activity.activity, null);
        PopChoosePic.dismiss();
    }

}
