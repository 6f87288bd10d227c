/*
 * Receives a picked or captured image for feedback and stages it on the fragment so it can be
 * sent.
 */
package com.nd.hellotoy.fragment.setting;

import android.graphics.Bitmap;
import android.net.Uri;

import com.nd.hellotoy.utils.binding.ImageUtils;

import java.io.File;

class FeedPickCallback implements ImageUtils.ImageResultCallback {
    final FragFeedBack fragment;
    final int tag;

    FeedPickCallback(FragFeedBack fragment, int tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    public void onImageReady(String imagePath, Bitmap thumbnail) {
        if (thumbnail != null && thumbnail.isRecycled()) {
            thumbnail.recycle();
        }
        // Tags 0 and 1 both stage the image: they store the file URI, read the image size, show
        // the preview and keep the path. Any other tag ignores the image.
        switch (tag) {
            case 0:
            case 1:
                fragment.imageUri = Uri.fromFile(new File(imagePath));
                fragment.readImageSize(imagePath);
                fragment.showSelectedImage(imagePath, fragment.imageUri);
                fragment.imagePath = imagePath;
                break;
            default:
                break;
        }
    }
}
