/*
 * Click handler that starts photo capture through ImageUtils.takePhoto, with the personal-info
 * fragment receiving the result, then closes the picture-choice popup.
 */
package com.nd.hellotoy.fragment.setting;

import android.view.View;

import com.nd.hellotoy.utils.binding.ImageUtils;
import com.nd.hellotoy.view.content.PopChoosePic;

class AvatarClickListener2 implements View.OnClickListener {
    final FragPersonalInfo fragment;

    AvatarClickListener2(FragPersonalInfo fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ImageUtils.takePhoto(fragment.activity, fragment);
        PopChoosePic.dismiss();
    }
}
