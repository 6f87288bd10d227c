/*
 * Continues the settings picture flow once an image is ready, choosing the next step from the mode
 * given at construction.
 */
package com.nd.hellotoy.fragment.chat;

import android.graphics.Bitmap;

import com.nd.hellotoy.utils.binding.ImageUtils;

import java.io.File;

class ImageLoadCallback2 implements ImageUtils.ImageResultCallback {

    final FragGroupSetting owner;
    final int mode;

    ImageLoadCallback2(FragGroupSetting owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onImageReady(String sourcePath, Bitmap bitmap) {
        if (bitmap != null && bitmap.isRecycled()) {
            bitmap.recycle();
        }

        // Modes 0 and 1 crop the picture first, mode 2 uploads it as it is
        switch (mode) {
            case 0: {
                // Cropping asks for a 300 by 300 result and passes the settings fragment as the
                // second argument.
                ImageUtils.cropImage(owner.activity, owner, sourcePath, 300, 300);
                break;
            }
            case 1: {
                ImageUtils.cropImage(owner.activity, owner, sourcePath, 300, 300);
                break;
            }
            case 2: {
                // The file wraps the source path as given. A mode other than 0, 1 or 2 does
                // nothing.
                owner.uploadAvatar(new File(sourcePath));
                break;
            }
        }
    }
}
