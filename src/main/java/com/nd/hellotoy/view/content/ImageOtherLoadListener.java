package com.nd.hellotoy.view.content;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

 /**
  * Refreshes the received-image bubble once its image loads, so the bubble can resize to the
  * bitmap.
  */
 class ImageOtherLoadListener extends SimpleImageLoadingListener{
   final IMImageOtherItem item;
   ImageOtherLoadListener(IMImageOtherItem item) {
        this.item = item;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Nothing is done if the bubble view is not set.
        if (item.bubbleView != null) {
            item.bubbleView.refresh();
        }
    }
}
