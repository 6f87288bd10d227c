/*
 * Click handler that starts photo capture through ImageUtils.takePhoto for the feedback fragment,
 * then dismisses the picture-choice popup.
 */
package com.nd.hellotoy.fragment.setting;

import android.view.View;

import com.nd.hellotoy.utils.binding.ImageUtils;
import com.nd.hellotoy.view.content.PopChoosePic;

class FeedPickClickListener implements View.OnClickListener {
    final FragFeedBack fragment;

    FeedPickClickListener(FragFeedBack fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ImageUtils.takePhoto(fragment.activity, fragment);
        PopChoosePic.dismiss();
    }
}
