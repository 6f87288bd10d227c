/*
 * Routes an image that was picked or captured for FragChildInfo according to the mode given at
 * construction.
 */
package com.nd.hellotoy.fragment.toy;

import android.graphics.Bitmap;

import com.nd.hellotoy.utils.binding.ImageUtils;

class ImagePickCallback implements ImageUtils.ImageResultCallback {
    final FragChildInfo fragment;
    final int mode;

    ImagePickCallback(FragChildInfo fragmentPresonalHead, int mode) {
        this.fragment = fragmentPresonalHead;
        this.mode = mode;
    }

    @Override
    public void onImageReady(String imagePath, Bitmap bmp) {

        if (null != bmp && bmp.isRecycled()) {
            bmp.recycle();
        }
        // Modes 0 and 1 both open a 300 by 300 crop of the image for the fragment. Mode 2 uploads
        // the path as the avatar directly, and any other mode does nothing.
        switch (this.mode) {
            case 0:
                ImageUtils.cropImage(this.fragment.activity, fragment, imagePath, 300, 300);
                break;
            case 1:
                ImageUtils.cropImage(this.fragment.activity, fragment, imagePath, 300, 300);
                break;
            case 2:
                this.fragment.uploadAvatar(imagePath);
                break;

            default:
                break;
        }
    }
}
