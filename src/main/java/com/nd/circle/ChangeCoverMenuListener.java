/*
 * Reacts to the cover dialog by showing the picture chooser with a gallery action and a camera
 * action; the selected position is not inspected, so any item opens the chooser.
 */
package com.nd.circle;

import com.nd.hellotoy.view.content.PopChoosePic;
import com.nd.widget.BaseCenterDialog;

class ChangeCoverMenuListener implements BaseCenterDialog.OnItemSelectListener {

    final ChangeCoverClickListener outer;

    ChangeCoverMenuListener(ChangeCoverClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onItemSelected(int position) {
        PopChoosePic.show(outer.activity.activity, new GalleryPickListener(this), new CameraPickListener(this));

    }
}
