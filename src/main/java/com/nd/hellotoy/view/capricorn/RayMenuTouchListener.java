/*
 * On touch-down (action 0), animates the hint view from the layout's current expanded state, then
 * toggles the layout; returning false leaves the event for other handlers.
 */
package com.nd.hellotoy.view.capricorn;

import android.view.MotionEvent;
import android.view.View;

class RayMenuTouchListener implements View.OnTouchListener {
    final RayMenu menu;

    RayMenuTouchListener(RayMenu rayMenu) {
        menu = rayMenu;
    }

    public boolean onTouch(View view, MotionEvent ev) {
        if (ev.getAction() == 0) {
            menu.hintView.startAnimation(RayMenu.createHintSwitchAnimation(menu.rayLayout.isExpanded()));
            menu.rayLayout.switchState(true);
        }
        return false;
    }
}
