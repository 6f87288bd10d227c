/*
 * Wraps a caller's click listener for a ray menu item: the clicked child gets a 400 ms animation
 * whose end is reported through MenuAnimationEndListener, each other child a 300 ms one, then the
 * layout redraws and the hint view animates.
 */
package com.nd.hellotoy.view.capricorn;

import android.view.View;

class RayMenuClickListener implements View.OnClickListener {
    final View.OnClickListener listener;
    final RayMenu menu;

    RayMenuClickListener(RayMenu rayMenu, View.OnClickListener onClickListener) {
        menu = rayMenu;
        listener = onClickListener;
    }

    public void onClick(View view) {
        menu.bindItemAnimation(view, true, 400L).setAnimationListener(new MenuAnimationEndListener(this));
        int count = menu.rayLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = menu.rayLayout.getChildAt(i);
            if (view != v) {
                menu.bindItemAnimation(v, false, 300);
            }
        }
        menu.rayLayout.invalidate();
        menu.hintView.startAnimation(RayMenu.createHintSwitchAnimation(true));
        // The wrapped listener is optional; null skips forwarding.
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
