/*
 * Image-loading listener for the full-screen image fragment. When a bitmap arrives, it attaches a
 * new PhotoViewAttacher to the fragment's imageView, sets the bitmap and refreshes the attacher.
 * Failures get the library's default handling.
 */
package com.nd.hellotoy.fragment.chat;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import uk.co.senab.photoview.PhotoViewAttacher;

class DisplayImageLoadListener extends SimpleImageLoadingListener {
    final FragDisplayImage displayFragment;

    DisplayImageLoadListener(FragDisplayImage image) {
        displayFragment = image;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        super.onLoadingFailed(imageUri, view, failReason);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A null bitmap leaves the view and the attacher unchanged.
        if (loadedImage != null) {
            displayFragment.photoViewAttacher = new PhotoViewAttacher(displayFragment.imageView);
            displayFragment.imageView.setImageBitmap(loadedImage);
            // update() runs after setImageBitmap so the attacher recomputes zoom and pan for the
            // new drawable.
            displayFragment.photoViewAttacher.update();
        }
    }
}
