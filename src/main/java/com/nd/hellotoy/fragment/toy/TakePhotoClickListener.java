/*
 * Click handler for the camera choice in the picture popup. It starts ImageUtils.takePhoto from
 * FragToySetting's activity with the fragment as the result receiver, then closes the popup.
 */
package com.nd.hellotoy.fragment.toy;

import android.view.View;

import com.nd.hellotoy.utils.binding.ImageUtils;
import com.nd.hellotoy.view.content.PopChoosePic;

/**
 * 拍照 选
 */
class TakePhotoClickListener implements View.OnClickListener {
    FragToySetting fragment;
    TakePhotoClickListener(FragToySetting fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        ImageUtils.takePhoto(fragment.activity, fragment);
        PopChoosePic.dismiss();
    }
}
