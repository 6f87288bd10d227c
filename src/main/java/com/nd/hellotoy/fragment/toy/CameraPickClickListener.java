/*
 * Popup button handler that starts a camera capture for the child-info fragment and then closes
 * the picture-choice popup.
 */
package com.nd.hellotoy.fragment.toy;

import android.view.View;

import com.nd.hellotoy.utils.binding.ImageUtils;
import com.nd.hellotoy.view.content.PopChoosePic;

class CameraPickClickListener implements View.OnClickListener {

    final FragChildInfo fragment;

    CameraPickClickListener(FragChildInfo fragChildInfo) {
        this.fragment = fragChildInfo;
    }

    @Override
    public void onClick(View v) {
        // Both the activity and the fragment are passed, as PhotoPickClickListener does for the
        // picker.
        ImageUtils.takePhoto(this.fragment.activity, this.fragment);
        PopChoosePic.dismiss();
    }
}
