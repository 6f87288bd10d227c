/*
 * Closes the image gallery when the user taps either on the photo or outside it, reaching the
 * activity through the adapter.
 */
package com.nd.circle;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {

    final ImagePagerActivity.ImagePagerAdapter adapter;

    PhotoTapListener(ImagePagerActivity.ImagePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        adapter.activity.finish();

    }

    @Override
    public void onOutsidePhotoTap() {
        adapter.activity.finish();

    }

}
