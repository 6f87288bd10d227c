/*
 * Popup button handler that opens the image picker for the child-info fragment and closes the
 * picture-choice popup; it is the gallery counterpart of CameraPickClickListener.
 */
package com.nd.hellotoy.fragment.toy;

import android.view.View;

import com.nd.hellotoy.utils.binding.ImageUtils;
import com.nd.hellotoy.view.content.PopChoosePic;

class PhotoPickClickListener implements View.OnClickListener {

    final FragChildInfo fragment;

    PhotoPickClickListener(FragChildInfo fragChildInfo) {
        this.fragment = fragChildInfo;
    }

    @Override
    public void onClick(View v) {
        ImageUtils.pickImage(this.fragment.activity, this.fragment);
        PopChoosePic.dismiss();
    }
}
