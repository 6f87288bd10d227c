/*
 * Callback for image results in the cover flow, where the type fixed at construction picks the
 * next step; a type with no case here drops the result.
 */
package com.nd.circle;

import android.graphics.Bitmap;

import com.nd.base.DensityUtils;
import com.nd.hellotoy.utils.binding.ImageUtils;

import java.io.File;

class ImageSaveCallback implements ImageUtils.ImageResultCallback {

    final FriendCircleAty activity;
    final int type;

    ImageSaveCallback(FriendCircleAty activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onImageReady(String path, Bitmap bitmap) {
        if (bitmap != null && bitmap.isRecycled())
            bitmap.recycle();
        // types 0 and 1 crop the picked image, type 2 uploads the cropped result
        switch (type) {
        case 0:
            // dp2px converts to pixels for the screen density, for example 360 dp becomes 1080 px
            // at density 3; the 360 by 200 box gives a 9:5 crop.
            ImageUtils.cropImage(activity.activity, null, path, DensityUtils.dp2px(360),  DensityUtils.dp2px(200));
            break;
        case 1:
            ImageUtils.cropImage(activity.activity, null, path, DensityUtils.dp2px(360),  DensityUtils.dp2px(200));
            break;
        case 2:
            // The cropped file is handed to the activity, which uploads it as the new cover.
            activity.uploadCover(new File(path));
            break;
        default:
            break;
        }
    }
}
