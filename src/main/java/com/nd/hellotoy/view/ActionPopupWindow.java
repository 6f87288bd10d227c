/*
 * The constructor makes a focusable, full-width popup with a transparent background and outside
 * touches on. show() places it at the bottom of the activity's decor view. setCancelable()
 * switches outside touches and focus together.
 */
package com.nd.hellotoy.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Pop-up sheet along the bottom of an activity, as wide as the screen. It closes on a touch
 * outside it or the back key unless made not cancelable.
 */
public class ActionPopupWindow extends PopupWindow {

    public ActionPopupWindow(View contentView) {
        // The final true makes the window focusable, so it receives the back key.
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background is needed for touches outside the window to dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    public static ActionPopupWindow show(Activity activity, View contentView) {
        ActionPopupWindow popup = new ActionPopupWindow(contentView);
        // The decor view serves only as the parent window's anchor; both offsets are 0.
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        return popup;
    }

    public void setCancelable(boolean cancelable) {
        setOutsideTouchable(cancelable);
        // Without focus, the back key goes to the activity instead of closing the popup.
        setFocusable(cancelable);
        if (isShowing()) {
            // A popup that is already showing takes new flags only after update().
            update();
        }
    }
}
