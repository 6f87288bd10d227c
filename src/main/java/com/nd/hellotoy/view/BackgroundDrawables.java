/*
 * Builds a new background on each call: a StateListDrawable with one flat colour for the pressed
 * state and another for every other state.
 */
package com.nd.hellotoy.view;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Backgrounds built in code.
 */
public class BackgroundDrawables {
    private static final int BOTTOM_BAR_NORMAL = 0xFFF7F7F7;
    private static final int BOTTOM_BAR_PRESSED = 0xFFDDDDDD;

    /**
     * Background of the clickable bar under a media list: light, darker while pressed.
     */
    public static Drawable bottomBarBackground() {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(BOTTOM_BAR_PRESSED));
        // The empty state set matches any state. StateListDrawable picks the first entry that
        // matches, so this entry must come after the pressed one, or the pressed colour would
        // never show.
        drawable.addState(new int[]{}, new ColorDrawable(BOTTOM_BAR_NORMAL));
        return drawable;
    }
}
