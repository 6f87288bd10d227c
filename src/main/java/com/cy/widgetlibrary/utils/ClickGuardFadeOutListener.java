/*
 * Listener attached by fadeOutInvisible. With disableClicks set, the target stops taking clicks at
 * the start of the animation and takes them again at its end. Each of the three callbacks is then
 * passed on to the delegate when one is given.
 */
package com.cy.widgetlibrary.utils;

import android.view.View;
import android.view.animation.Animation;

final class ClickGuardFadeOutListener implements Animation.AnimationListener {

    final boolean disableClicks;
    final View target;
    final Animation.AnimationListener delegate;

    ClickGuardFadeOutListener(boolean disableClicks, View target, Animation.AnimationListener delegate) {
        this.disableClicks = disableClicks;
        this.target = target;
        this.delegate = delegate;
    }

    @Override
    public void onAnimationStart(Animation animation) {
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
        // Clicks are re-enabled before the delegate's onAnimationEnd runs, so a delegate that
        // changes clickability has the last word.
        if (disableClicks) {
            target.setClickable(true);
        }
        if (delegate != null) {
            delegate.onAnimationEnd(animation);
        }
    }
}
