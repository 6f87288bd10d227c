package com.nd.hellotoy.view.content;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

 /**
  * Asks the item's scroll-to-bottom listener to scroll once the received image loads, since the
  * bitmap can change the row's height.
  */
 class ImageOtherLoadListener extends SimpleImageLoadingListener{
   final IMImageOtherItem item;
   ImageOtherLoadListener(IMImageOtherItem item) {
        this.item = item;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Nothing is done if no scroll listener is set.
        if (item.scrollToBottomListener != null) {
            item.scrollToBottomListener.onScrollToBottom();
        }
    }
}
