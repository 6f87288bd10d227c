/*
 * Reads the display metrics through ResourceUtils on every call, so ResourceUtils.init must
 * already have run; nothing is cached, so each call sees the current metrics.
 */
package com.nd.base;

import android.util.DisplayMetrics;

/**
 * Converts density-independent pixels to screen pixels and reports the screen size, from the
 * application's display metrics.
 */
public class DensityUtils {

    /**
     * Pixels for the given dp, rounded to the nearest pixel.
     */
    public static int dp2px(float dp) {
        float density = ResourceUtils.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for positive values: 3dp at density 1.5
        // gives 4.5, plus 0.5 is 5.0, cast to 5.
        return (int) (dp * density + 0.5f);
    }

    public static int getScreenWidth() {
        DisplayMetrics metrics = ResourceUtils.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight() {
        DisplayMetrics metrics = ResourceUtils.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
