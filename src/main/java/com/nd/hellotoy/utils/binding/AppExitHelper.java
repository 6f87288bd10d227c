/*
 * Keeps one RetryCounter in a static field across back presses and closes every activity once it
 * allows the exit.
 */
package com.nd.hellotoy.utils.binding;

import android.app.Activity;
import android.widget.Toast;

import com.cy.widgetlibrary.base.ActivityStack;

/**
 * Back on the main screen leaves the app only when pressed twice within two seconds; the first
 * press says so.
 */
public class AppExitHelper {

    private static RetryCounter backPresses;

    public static void exitApp(Activity activity) {
        if (backPresses == null) {
            backPresses = new RetryCounter();
        }
        if (backPresses.shouldRetry()) {
            // Dropping the counter means the next visit to the main screen starts with a first
            // press again.
            backPresses = null;
            // Finishes the activities that ActivityStack tracks, then the calling one.
            ActivityStack.getInstance().finishAll();
            activity.finish();
        } else {
            Toast.makeText(activity, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        }
    }
}
