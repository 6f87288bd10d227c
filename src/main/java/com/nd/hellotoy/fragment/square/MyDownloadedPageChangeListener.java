/*
 * Registers as a ViewPager page-change listener for FragMyDownloaded, but every callback body is
 * empty, so scrolling or selecting pages triggers nothing here.
 */
package com.nd.hellotoy.fragment.square;

import android.support.v4.view.ViewPager;

class MyDownloadedPageChangeListener implements ViewPager.OnPageChangeListener {
    final FragMyDownloaded downloaded;

    MyDownloadedPageChangeListener(FragMyDownloaded downloaded) {
        this.downloaded = downloaded;
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageSelected(int i) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
