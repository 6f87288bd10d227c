/*
 * Reads the display metrics from ResourceUtils' resources, so the results do not depend on which
 * way the phone is held.
 */
package com.nd.hellotoy.utils.common;

import android.content.Context;
import android.util.DisplayMetrics;

import com.nd.base.ResourceUtils;

/**
 * Screen sizes independent of orientation, and pixel to dp conversion.
 */
public class DisplayUtils {

    /** The screen's shorter side in pixels (its width when held upright). */
    public static int getShortSide() {
        DisplayMetrics metrics = ResourceUtils.getResources().getDisplayMetrics();
        // Both 1080x1920 and 1920x1080 give 1080.
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    /** The screen's longer side in pixels. */
    public static int getLongSide() {
        DisplayMetrics metrics = ResourceUtils.getResources().getDisplayMetrics();
        return Math.max(metrics.widthPixels, metrics.heightPixels);
    }

    public static float pxToDp(Context context, float px) {
        // Divides by the density factor: at density 3.0, 300 px gives 100 dp.
        return px / context.getResources().getDisplayMetrics().density;
    }
}
