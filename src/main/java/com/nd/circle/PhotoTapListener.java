package com.nd.circle;

import android.view.View;

import uk.co.senab.photoview.d;

/**
 * Either kind of tap on the photo closes the pager.
 */
class PhotoTapListener implements d.d_2 {

    final ImagePagerActivity.ImagePagerAdapter adapter;

    PhotoTapListener(ImagePagerActivity.ImagePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a(View view, float x, float y) {
        adapter.activity.finish();

    }

    @Override
    public void a() {
        adapter.activity.finish();

    }

}
