/*
 * Starts FragDisplayImage when a sent image is tapped, passing the item's imageUrl in a Bundle
 * under "image_url"; taps do nothing while the item has no fragment.
 */
package com.nd.hellotoy.view.content;

import android.os.Bundle;
import android.view.View;

import com.nd.hellotoy.fragment.chat.FragDisplayImage;

 class ImageSelfClickListener implements View.OnClickListener{
   final IMImageSelfItem item;
   ImageSelfClickListener(IMImageSelfItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (item.fragment != null) {
            Bundle args = new Bundle();
            args.putString("image_url", item.imageUrl);
            item.fragment.startFragment(FragDisplayImage.class, args);
        }
    }
}
