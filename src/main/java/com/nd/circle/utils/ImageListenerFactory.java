/*
 * Returns a new ScaleTypeLoadingListener on each call, with the scale type, colour and wrapped
 * listener fixed for its lifetime.
 */
package com.nd.circle.utils;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Makes the loading listeners of the picture screens: the view gets the background colour while
 * the picture loads, and the scale type once it is shown; then the given listener, if any, hears
 * the same event.
 */
public class ImageListenerFactory {

    /**
     * @param scaleType          how the loaded picture fills the view
     * @param backgroundColorRes colour resource behind the picture
     * @param listener           told of every loading event after this one; may be null
     */
    public static ImageLoadingListener create(ImageView.ScaleType scaleType, int backgroundColorRes,
            ImageLoadingListener listener) {
        // The listener acts on whatever view each event names, so one instance can serve several
        // loads.
        return new ScaleTypeLoadingListener(scaleType, backgroundColorRes, listener);
    }
}
