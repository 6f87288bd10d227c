package com.nd.hellotoy.view.content;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

 /**
  * Asks the item's scroll-to-bottom listener to scroll once the sent image finishes loading.
  */
 class ImageSelfLoadListener extends SimpleImageLoadingListener {
   final IMImageSelfItem item;
   ImageSelfLoadListener(IMImageSelfItem item) {
        this.item = item;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Skipped when no scroll listener is set.
        if (item.scrollToBottomListener != null) {
            item.scrollToBottomListener.onScrollToBottom();
        }
    }
}
