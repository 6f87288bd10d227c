/*
 * Acts on an image prepared for the group-detail screen according to the type fixed at
 * construction. Types 0 and 1 start a 300 by 300 crop of the file at path. Type 2 passes that file
 * to uploadAvatar, and any other type does nothing.
 */
package com.nd.hellotoy.fragment.chat;

import android.graphics.Bitmap;

import com.nd.hellotoy.utils.binding.ImageUtils;

import java.io.File;

class ImageProcessListener implements ImageUtils.ImageResultCallback {
    final FragGroupDetail detail;
    final int type;

    ImageProcessListener(FragGroupDetail groupDetail, int i) {
        detail = groupDetail;
        type = i;
    }

    @Override
    public void onImageReady(String path, Bitmap bitmap) {
        if (bitmap != null && bitmap.isRecycled()) {
            bitmap.recycle();
        }
        switch (type) {
            case 0:
                ImageUtils.cropImage(detail.activity, detail, path, 300, 300);
                break;
            case 1:
                ImageUtils.cropImage(detail.activity, detail, path, 300, 300);
                break;
            case 2: {
                File file = new File(path);
                // The file object is created from the path and handed over without checking that
                // it exists.
                detail.uploadAvatar(file);
            }
            break;
            default:
                break;
        }
    }
}
