/*
 * Counts calls to shouldRetry: the first call posts a RetryTask holding this counter to the main
 * thread after two seconds and returns false, and every later call returns true without posting
 * anything.
 */
package com.nd.hellotoy.utils.binding;

import android.os.Handler;
import android.os.Looper;

/**
 * 重试计数器
 * 
 */
public class RetryCounter {
    private final int delayMillis = 1000 * 2;
    int attemptCount = 0;
    private Handler handler;

    public RetryCounter() {
        handler = new Handler(Looper.getMainLooper());
    }

    public boolean shouldRetry() {
        attemptCount++;

        if (attemptCount >= 2) {
            return true;
        } else {
            handler.postDelayed(new RetryTask(this), delayMillis);
            return false;
        }
    }
}
