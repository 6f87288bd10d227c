/*
 * Stand-in for the image picker library's host interface (com.luminous.pick), which no registry
 * serves: what the picker's adapters need from the activity that shows them.
 */
package com.luminous.pick;

import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

public interface ImagePickHost {
    ImageLoader getImageLoader();

    void displayImage(String path, ImageView imageView);

    void displayImage(String path, ImageView imageView, DisplayImageOptions options,
                      ImageLoadingListener listener, ImageLoadingProgressListener progressListener);

    void onImageClick(View view, int position);

    void onImageClick(View view, int position, ImageItem image);
}
