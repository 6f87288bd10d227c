/*
 * Listener attached by fadeOutGone. When disableClicks is true, it blocks clicks on the target
 * while the animation runs and unblocks them at the end. It relays each callback to the delegate,
 * which may be null.
 */
package com.cy.widgetlibrary.utils;

import android.view.View;
import android.view.animation.Animation;

final class ClickGuardGoneListener implements Animation.AnimationListener {

    final boolean disableClicks;
    final View target;
    final Animation.AnimationListener delegate;

    ClickGuardGoneListener(boolean disableClicks, View target, Animation.AnimationListener delegate) {
        this.disableClicks = disableClicks;
        this.target = target;
        this.delegate = delegate;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Clicks are turned off before the delegate's onAnimationStart, so the delegate sees the
        // view already guarded.
        if (disableClicks) {
            target.setClickable(false);
        }
        if (delegate != null) {
            delegate.onAnimationStart(animation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        if (delegate != null) {
            delegate.onAnimationRepeat(animation);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (disableClicks) {
            target.setClickable(true);
        }
        if (delegate != null) {
            delegate.onAnimationEnd(animation);
        }
    }
}
