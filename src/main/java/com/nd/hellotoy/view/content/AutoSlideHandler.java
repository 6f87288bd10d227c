/*
 * A Handler that, on any message, moves the owning pager's ViewPager to the pager's stored
 * currentIndex and ignores the message itself.
 */
package com.nd.hellotoy.view.content;

import android.os.Handler;
import android.os.Message;

/**
 * 切换到当前页的Handler
 */
class AutoSlideHandler extends Handler {
    final CustomAutoSildeViewPager pager;

    AutoSlideHandler(CustomAutoSildeViewPager owner) {
        this.pager = owner;
    }

    @Override
    public void handleMessage(Message arg3) {
        this.pager.viewPager.setCurrentItem(this.pager.currentIndex);
    }
}
