/*
 * Turns a path into an image address with ImageLoaderUtils.getImageUrl and hands it to the
 * ImageLoaderUtils loader for the given view.
 */
package com.nd.circle.utils;

import android.widget.ImageView;

import com.cy.imagelib.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Shows a picture given by local file path or by address: a path such as /sdcard/a.jpg is loaded
 * as file:///sdcard/a.jpg, any address (file://, http://, content://) as it is.
 */
public class ImageLoadHelper {

    public static void displayImage(String path, ImageView imageView) {
        // Same as the three-argument form, with no listener.
        displayImage(path, imageView, null);
    }

    /**
     * listener may be null.
     */
    public static void displayImage(String path, ImageView imageView, ImageLoadingListener listener) {
        // Display options are passed as null; the listener hears the loading events.
        ImageLoaderUtils.getInstance().displayImage(ImageLoaderUtils.getImageUrl(path), imageView, null, listener);
    }
}
