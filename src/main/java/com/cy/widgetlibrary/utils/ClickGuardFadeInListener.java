/*
 * Animation listener that fadeIn in ViewAnimUtils attaches. When disableClicks is set, it makes
 * the target unclickable while the animation runs and clickable again at its end. It forwards
 * start, repeat and end to the optional delegate.
 */
package com.cy.widgetlibrary.utils;

import android.view.View;
import android.view.animation.Animation;

final class ClickGuardFadeInListener implements Animation.AnimationListener {

    final boolean disableClicks;
    final View target;
    final Animation.AnimationListener delegate;

    ClickGuardFadeInListener(boolean disableClicks, View target, Animation.AnimationListener delegate) {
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
        // Clickable is set to true here whatever it was before the start. Only after that does the
        // delegate hear of the end.
        if (disableClicks) {
            target.setClickable(true);
        }
        if (delegate != null) {
            delegate.onAnimationEnd(animation);
        }
    }
}
