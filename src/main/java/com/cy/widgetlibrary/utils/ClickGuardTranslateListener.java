/*
 * Listener attached by ViewAnimUtils.translate, and so by every shake. When disableClicks is set,
 * the target is unclickable from the start to the end of the animation. It has no delegate to
 * forward to.
 */
package com.cy.widgetlibrary.utils;

import android.view.View;
import android.view.animation.Animation;

final class ClickGuardTranslateListener implements Animation.AnimationListener {

    final boolean disableClicks;
    final View target;

    ClickGuardTranslateListener(boolean disableClicks, View target) {
        this.disableClicks = disableClicks;
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (disableClicks) {
            target.setClickable(false);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (disableClicks) {
            target.setClickable(true);
        }
    }
}
