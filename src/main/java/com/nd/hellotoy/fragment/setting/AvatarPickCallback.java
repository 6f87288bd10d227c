/*
 * Routes an image path from ImageUtils by the tag fixed at construction. Tags 0 and 1 send the
 * image to a 300 by 300 crop with the fragment receiving the result, and tag 2 hands the path to
 * the fragment for upload.
 */
package com.nd.hellotoy.fragment.setting;

import android.graphics.Bitmap;

import com.nd.hellotoy.utils.binding.ImageUtils;

class AvatarPickCallback implements ImageUtils.ImageResultCallback {
    final FragPersonalInfo fragment;
    final int tag;

    AvatarPickCallback(FragPersonalInfo fragment, int tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    public void onImageReady(String imagePath, Bitmap thumbnail) {
        if (thumbnail != null && thumbnail.isRecycled()) {
            thumbnail.recycle();
        }
        // A tag other than 0, 1 or 2 matches no case, so the image is ignored.
        switch (tag) {
            case 0:
                ImageUtils.cropImage(fragment.activity, fragment, imagePath, 300, 300);
                break;
            case 1:
                ImageUtils.cropImage(fragment.activity, fragment, imagePath, 300, 300);
                break;
            case 2:
                fragment.uploadAvatar(imagePath);
                break;
        }
    }
}
