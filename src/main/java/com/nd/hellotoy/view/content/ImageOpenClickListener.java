/*
 * Opens FragDisplayImage for an image message, passing the item's image URL under the "image_url"
 * key through the item's host fragment.
 */
package com.nd.hellotoy.view.content;

import android.os.Bundle;
import android.view.View;

import com.nd.hellotoy.fragment.chat.FragDisplayImage;

class ImageOpenClickListener implements View.OnClickListener {
    final IMImageOtherItem item;

    ImageOpenClickListener(IMImageOtherItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // With no host fragment the click does nothing.
        if (item.fragment != null) {
            Bundle bundle = new Bundle();
            bundle.putString("image_url", item.imageUrl);
            item.fragment.startFragment(FragDisplayImage.class, bundle);
        }
    }
}
