/*
 * Image-result handler for FragToySettingNew that routes a ready image by its action code. Actions
 * 0 and 1 crop the image to 300 by 300 through ImageUtils, with the fragment as receiver. Action 2
 * uploads it as the avatar, and any other value does nothing.
 */
package com.nd.hellotoy.fragment.toy;

import android.graphics.Bitmap;

import com.nd.hellotoy.utils.binding.ImageUtils;

class PicResultCallback2 implements ImageUtils.ImageResultCallback{
    FragToySettingNew fragment;
    int action;
    PicResultCallback2(FragToySettingNew fragment, int action){
        this.fragment = fragment;
        this.action = action;
    }
    @Override
    public void onImageReady(String imgUrl, Bitmap srcBitmap) {
        if (srcBitmap != null && srcBitmap.isRecycled()) {
            srcBitmap.recycle();
        }

        switch (action) {
            case 0:
                ImageUtils.cropImage(fragment.activity, fragment, imgUrl, 300, 300);
                break;
            case 1:
                ImageUtils.cropImage(fragment.activity, fragment, imgUrl, 300, 300);
                break;
            case 2:
                fragment.uploadAvatar(imgUrl);
                break;
            default:
                break;
        }
    }
}
