/*
 * Drives the loading indicators for one page of the image pager. While the full image loads, a
 * separate placeholder view shows any bitmap already held in the memory cache for that URI and a
 * spinner runs. Both are hidden once loading completes.
 */
package com.nd.circle;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class GuideImageLoadListener extends SimpleImageLoadingListener {

    final ImagePagerActivity.ImagePagerAdapter adapter;
    final ImageView imageView;
    final ProgressBar progressBar;

    GuideImageLoadListener(ImagePagerActivity.ImagePagerAdapter adapter, ImageView imageView, ProgressBar progressBar) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.progressBar = progressBar;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // show a cached copy, if any, while the full image loads
        String key = MemoryCacheUtils.generateKey(imageUri, ImagePagerActivity.imageSize);
        // The key combines the URI with ImagePagerActivity.imageSize, so only a bitmap cached at
        // that exact size is found.
        Bitmap bitmap = com.nostra13.universalimageloader.core.ImageLoader.getInstance().getMemoryCache().get(key);
        // A recycled bitmap is skipped because drawing one throws; without a usable hit the
        // placeholder keeps whatever visibility it had.
        if (bitmap != null && !bitmap.isRecycled()) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageBitmap(bitmap);
        }
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Once the full image is in the PhotoView, the spinner and the placeholder are both
        // removed from layout.
        progressBar.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        super.onLoadingFailed(imageUri, view, failReason);

    }
}
