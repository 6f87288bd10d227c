/*
 * Lets the floating icon be dragged around the screen while a plain tap still reaches its click
 * listener. The touch state (downX, downY, dragAction) lives in the owner, and the window position
 * lives in owner.floatParams, so this listener and AtyMain share them.
 */
package com.nd.hellotoy.aty;

import android.view.MotionEvent;
import android.view.View;

import com.nd.base.DensityUtils;

class FloatDragListener implements View.OnTouchListener {

    final AtyMain owner;

    FloatDragListener(AtyMain owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning false leaves the event unconsumed so that click handling can see it.
        boolean consume = false;
        int action = event.getAction();
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            int limit = DensityUtils.dp2px(10);
            // Example: with 10dp equal to 30 px, a move from (100,200) to (120,210) stays inside
            // the limit. It counts as still pressing, and dragAction is reset to ACTION_DOWN (0).
            if ((Math.abs(x - owner.downX) < limit) && (Math.abs(y - owner.downY) < limit)) {
                owner.dragAction = MotionEvent.ACTION_DOWN;
            } else {
                // Raw coordinates are used directly as the window's top-left, because the
                // overlay's gravity is LEFT|TOP.
                owner.floatParams.x = x;
                owner.floatParams.y = y;
                owner.windowManager.updateViewLayout(owner.floatImage, owner.floatParams);
                consume = true;
                owner.dragAction = action;
            }
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            consume = true;
            owner.dragAction = action;
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            owner.dragAction = action;
            owner.downX = (int) event.getRawX();
            owner.downY = (int) event.getRawY();
        } else {
            // On release or any other action, the event is consumed only when the previous action
            // was a real move or a cancel (non-zero). A tap is therefore left to fire the click.
            consume = owner.dragAction != 0;
            owner.dragAction = action;
        }
        return consume;
    }

}
