/*
 * Keeps the owning pager's currentIndex and its indicator in step with the selected page, and
 * leaves the scroll callbacks empty.
 */
package com.nd.hellotoy.view.content;

import android.support.v4.view.ViewPager;

/**
 * ViewPager页面改变监听器
 */
class AutoSlidePageChangeListener implements ViewPager.OnPageChangeListener {
    final CustomAutoSildeViewPager pager;

    AutoSlidePageChangeListener(CustomAutoSildeViewPager owner) {
        this.pager = owner;
    }

    @Override
    public void onPageSelected(int arg0) {
        this.pager.currentIndex = arg0;
        // getChildAt gives null when the indicator has fewer children than there are pages, so
        // such pages only update currentIndex.
        if (this.pager.indicator.getChildAt(arg0) != null) {
            this.pager.indicator.check(this.pager.indicator.getChildAt(arg0).getId());
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}
