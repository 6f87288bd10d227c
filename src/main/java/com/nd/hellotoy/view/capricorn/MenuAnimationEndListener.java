/*
 * Listens to a tapped item's animation and, when it ends, posts a MenuCloseRunnable to the menu of
 * the given click listener; the start and repeat callbacks do nothing.
 */
package com.nd.hellotoy.view.capricorn;

import android.view.animation.Animation;

/**
 * When the tapped item's animation ends, lets the menu fold up (posted, so the animation
 * finishes drawing first).
 */
class MenuAnimationEndListener implements Animation.AnimationListener {
    final RayMenuClickListener clickListener;

    MenuAnimationEndListener(RayMenuClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Even a zero delay defers the runnable until after this callback has returned.
        clickListener.menu.postDelayed(new MenuCloseRunnable(this), 0);
    }
}
