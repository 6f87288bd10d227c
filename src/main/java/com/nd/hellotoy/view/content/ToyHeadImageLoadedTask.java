/*
 * Carries one finished image load and, when run, forwards its URL, view and bitmap to the
 * ToyHeadImageView's imageLoadListener.
 */
package com.nd.hellotoy.view.content;

import android.graphics.Bitmap;
import android.view.View;

class ToyHeadImageLoadedTask implements Runnable {
    final String imageUrl;
    final Bitmap bitmap;
    final View imageView;
    final ToyHeadImageLoadingListener outer;

    ToyHeadImageLoadedTask(ToyHeadImageLoadingListener param, String param1, View param2, Bitmap param3) {
        this.outer = param;
        this.imageUrl = param1;
        this.imageView = param2;
        this.bitmap = param3;
    }

    @Override
    public void run() {
        // The listener is read when the task runs, not when it is posted, so a listener cleared in
        // the meantime is skipped.
        if (this.outer.headImage.imageLoadListener != null) {
            this.outer.headImage.imageLoadListener.onLoadingComplete(this.imageUrl, this.imageView, this.bitmap);
        }
    }
}
