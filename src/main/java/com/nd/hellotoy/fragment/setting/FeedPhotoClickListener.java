/*
 * Click handler that opens image picking through ImageUtils.pickImage, with the feedback fragment
 * receiving the result, then closes the picture-choice popup.
 */
package com.nd.hellotoy.fragment.setting;

import android.view.View;

import com.nd.hellotoy.utils.binding.ImageUtils;
import com.nd.hellotoy.view.content.PopChoosePic;

class FeedPhotoClickListener implements View.OnClickListener {
    final FragFeedBack fragment;

    FeedPhotoClickListener(FragFeedBack fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ImageUtils.pickImage(fragment.activity, fragment);
        PopChoosePic.dismiss();
    }
}
