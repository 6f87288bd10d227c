/*
 * Click handler for the gallery choice in the picture popup. It starts image picking from
 * FragToySettingNew's activity with the fragment as the result receiver, then closes the popup.
 */
package com.nd.hellotoy.fragment.toy;

import android.view.View;

import com.nd.hellotoy.utils.binding.ImageUtils;
import com.nd.hellotoy.view.content.PopChoosePic;

/**
 * 从相册 选
 */
class ChooseBackgroundClickListener2 implements View.OnClickListener {
    FragToySettingNew fragment;
    ChooseBackgroundClickListener2(FragToySettingNew fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        ImageUtils.pickImage(fragment.activity, fragment);
        PopChoosePic.dismiss();
    }
}
