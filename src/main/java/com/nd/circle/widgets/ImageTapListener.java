/*
 * Shared click listener for MultiImageView's pictures; it forwards the tapped view and its tag to
 * the view's item-click listener.
 */
package com.nd.circle.widgets;

import android.view.View;

/**
 * A tap on one picture of the grid reports the picture's index, kept in the view's tag.
 */
class ImageTapListener implements View.OnClickListener {

    final MultiImageView imageView;

    ImageTapListener(MultiImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at tap time, so one set after the grid was built still gets taps.
        // Each picture's tag must hold an Integer.
        if (imageView.onItemClickListener != null) {
            imageView.onItemClickListener.onImageClick(v, (Integer) v.getTag());
        }
    }
}
