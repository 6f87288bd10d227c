/*
 * Static helpers that start activities, optionally for a result and with custom enter and exit
 * animations, and finish them the same way. Each animated path treats two zero resource ids as no
 * animation and falls back to the plain call. Otherwise it passes activity options on API 16 and
 * above, and calls overridePendingTransition on older versions.
 */
package com.cy.widgetlibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build.VERSION;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;

public class ActivityNavigator {
    public static void startActivityForResult(Context context, Fragment fragment,
                                              Intent intent, int requestCode) {
        // Does nothing, and raises no error, when the context or intent is null or when no
        // installed activity can handle the intent.
        if (context != null && intent != null && intent.resolveActivity(context.getPackageManager()) != null) {
            // A given fragment takes precedence, so the result arrives in its onActivityResult.
            // Without a fragment, a context that is not an Activity starts nothing.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            }
        }
    }

    public static void startActivityWithAnim(Activity context, Intent intent,
                                             int animIn, int animOut) {
        if (animIn == 0 && animOut == 0) {
            context.startActivity(intent);
        } else {
            // Activity options need API 16. Older versions get the transition applied right after
            // the start call instead.
            if (VERSION.SDK_INT < 16) {
                context.startActivity(intent);
                context.overridePendingTransition(animIn, animOut);
            } else {
                ActivityCompat.startActivity(context, intent,
                        ActivityOptionsCompat.makeCustomAnimation(context, animIn, animOut).toBundle());
            }
        }
    }

    /**
     * Zero animation ids send this straight to the plain startActivityForResult branch.
     */
    public static void startActivityForResult(Activity context, Intent intent, int requestCode) {
        startActivityForResultWithAnim(context, intent, requestCode, 0, 0);
    }

    public static void startActivityForResultWithAnim(Activity context, Intent intent,
                                                      int requestCode, int animIn, int animOut) {
        if (animIn == 0 && animOut == 0) {
            context.startActivityForResult(intent, requestCode);
        } else {
            if (VERSION.SDK_INT < 16) {
                context.startActivityForResult(intent, requestCode);
                context.overridePendingTransition(animIn, animOut);
            } else {
                ActivityCompat.startActivityForResult(context, intent, requestCode,
                        ActivityOptionsCompat.makeCustomAnimation(context, animIn, animOut).toBundle());
            }
        }
    }

    public static void finishWithAnim(Activity context, int animIn, int animOut) {
        if (animIn == 0 && animOut == 0) {
            context.finish();
        } else {
            // overridePendingTransition takes effect only when called right after finish, so the
            // order of these two calls matters.
            context.finish();
            context.overridePendingTransition(animIn, animOut);
        }
    }
}
