package com.nd.hellotoy.view.content;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

 /**
  * Refreshes the sent-image bubble once its image finishes loading.
  */
 class ImageSelfLoadListener extends SimpleImageLoadingListener {
   final IMImageSelfItem item;
   ImageSelfLoadListener(IMImageSelfItem item) {
        this.item = item;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Skipped when the bubble view is not set.
        if (item.bubbleView != null) {
            item.bubbleView.refresh();
        }
    }
}
