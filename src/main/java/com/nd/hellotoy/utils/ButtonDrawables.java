/*
 * Builds button backgrounds. buildStateDrawable and createStateDrawable pair one drawable for the
 * focused, pressed or selected states with another for every other state. The green getters pass
 * resource colours to buildStateDrawable, using either a fixed corner radius or RoundedDrawable,
 * whose radius tracks its height.
 */
package com.nd.hellotoy.utils;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.cy.widgetlibrary.utils.DrawableUtils;
import com.nd.famlink.R;
import com.nd.base.ResourceUtils;

public class ButtonDrawables {
    /**
     * Uses RoundedDrawable, so the corners stay at half the button height whatever size the view
     * is laid out at.
     */
    public static Drawable getNormalButtonDrawable() {
        return buildStateDrawable(
                createRoundedDrawable(ResourceUtils.getResources().getColor(R.color.btn_green_normal)),
                createRoundedDrawable(ResourceUtils.getResources().getColor(R.color.btn_green_pressed)));
    }

    /**
     * Unlike getNormalButtonDrawable, the corner radius stays at the fixed cornerRadius for any
     * size.
     */
    public static Drawable getButtonDrawable(int cornerRadius) {
        return buildStateDrawable(
                DrawableUtils.createRoundRect(ResourceUtils.getResources().getColor(R.color.btn_green_normal), cornerRadius),
                DrawableUtils.createRoundRect(ResourceUtils.getResources().getColor(R.color.btn_green_pressed), cornerRadius));
    }

    public static StateListDrawable getDefaultStateDrawable() {
        GradientDrawable normalDrawable = DrawableUtils.createGradientDrawable(0xff05BBE2, 5, 1, 0, null);
        GradientDrawable selectedDrawable = DrawableUtils.createGradientDrawable(0xff0999B8, 5, 1, 0, null);
		return DrawableUtils.createStateList(normalDrawable, selectedDrawable);
    }

    public static StateListDrawable getDefaultButtonDrawable() {
        return createStateDrawable(4, 1);
    }

    public static StateListDrawable createStateDrawable(int corner, int stroke) {
        // The normal and pressed drawables differ only in the fourth argument; corner and stroke
        // are the same for both.
        GradientDrawable normalDrawable = DrawableUtils.createGradientDrawable(0X0, corner, stroke, 0X80505050, null);
        GradientDrawable pressedDrawable = DrawableUtils.createGradientDrawable(0X0,corner, stroke, 0X800770A7, null);

        StateListDrawable drawable = new StateListDrawable();
        // Selected, pressed and focused all show pressedDrawable, so their order among themselves
        // does not change the result.
        drawable.addState(new int[] { android.R.attr.state_selected }, pressedDrawable);
        drawable.addState(new int[] { android.R.attr.state_pressed }, pressedDrawable);
        drawable.addState(new int[] { android.R.attr.state_focused }, pressedDrawable);
        // A state set of {0} matches every state, and StateListDrawable uses the first matching
        // entry. This fallback must therefore be added last, or it would hide the pressed look.
        drawable.addState(new int[]{0}, normalDrawable);
        return drawable;
    }

    public static StateListDrawable buildStateDrawable(Drawable normalDrawable, Drawable selectedDrawable) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[] { android.R.attr.state_focused }, selectedDrawable);
        drawable.addState(new int[] { android.R.attr.state_pressed }, selectedDrawable);
        drawable.addState(new int[] { android.R.attr.state_selected }, selectedDrawable);
        // As in createStateDrawable, the catch-all entry comes last.
        drawable.addState(new int[]{0}, normalDrawable);
        return drawable;
    }

    public static GradientDrawable createRoundedDrawable(int color) {
        // Only the colour is set here; RoundedDrawable sets the radius at draw time.
        GradientDrawable drawable = new RoundedDrawable();
        drawable.setColor(color);
        return drawable;
    }

    // Corner radius follows half the current height, giving pill-shaped ends
    private static class RoundedDrawable extends GradientDrawable {
        public RoundedDrawable() {
            super();
        }

        @Override
        public void draw(Canvas canvas) {
            // For bounds 48 pixels tall the radius is 24; integer division rounds odd heights
            // down, so 45 gives 22. Setting the radius in draw keeps it correct after any resize.
            setCornerRadius(getBounds().height() / 2);
            super.draw(canvas);
        }
    }
}
