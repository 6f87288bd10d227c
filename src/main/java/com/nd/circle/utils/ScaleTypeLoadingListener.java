/*
 * Each event first changes the view as this listener's settings say, then goes with the same
 * arguments to the wrapped listener, which may be null. Only start and complete touch the view;
 * failure and cancel only pass the event on.
 */
package com.nd.circle.utils;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Listener made by ImageListenerFactory: background while loading, scale type when loaded, each
 * event passed on to the wrapped listener.
 */
class ScaleTypeLoadingListener implements ImageLoadingListener {

    final ImageView.ScaleType scaleType;
    /**
     * A colour resource id, applied through setBackgroundResource.
     */
    final int backgroundColorRes;
    final ImageLoadingListener listener;

    ScaleTypeLoadingListener(ImageView.ScaleType scaleType, int backgroundColorRes, ImageLoadingListener listener) {
        this.scaleType = scaleType;
        this.backgroundColorRes = backgroundColorRes;
        this.listener = listener;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // The loader may report no view; then only the wrapped listener hears the event.
        if (view != null) {
            // Nothing clears the background afterwards, so it stays visible wherever the picture
            // leaves the view uncovered.
            view.setBackgroundResource(backgroundColorRes);
        }
        if (listener != null) {
            listener.onLoadingStarted(imageUri, view);
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        if (listener != null) {
            listener.onLoadingFailed(imageUri, view, failReason);
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Also false for null; until the picture arrives the view keeps its old scale type.
        if (view instanceof ImageView) {
            ((ImageView) view).setScaleType(scaleType);
        }
        if (listener != null) {
            listener.onLoadingComplete(imageUri, view, loadedImage);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        if (listener != null) {
            listener.onLoadingCancelled(imageUri, view);
        }
    }
}
