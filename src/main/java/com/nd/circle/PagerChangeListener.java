/*
 * Keeps the pager's guide dots in step with the current page by selecting only the dot whose index
 * equals the selected page; scroll progress and state are ignored.
 */
package com.nd.circle;

import android.support.v4.view.ViewPager;
import android.view.View;

class PagerChangeListener implements ViewPager.OnPageChangeListener {

    final ImagePagerActivity activity;

    PagerChangeListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < activity.guideViews.size(); i++) {
            View page = activity.guideViews.get(i);
            // Every dot is updated on each change, so exactly one dot is selected as long as the
            // position is within the list.
            page.setSelected(i == position);

        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
