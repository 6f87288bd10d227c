/*
 * Wraps a Handler bound to the main looper. Both schedule forms post to it, and cancel() clears
 * all of its callbacks at once, so tasks cannot be cancelled one by one.
 */
package com.nd.hellotoy.utils.binding;

import android.os.Handler;
import android.os.Looper;

/**
 * A timer that runs its tasks on the main thread, once after a delay or repeatedly; cancel()
 * drops every task it still holds, and the timer can be used again afterwards.
 */
public class PageLoader {

    /**
     * The main looper makes every task run on the UI thread, whichever thread calls schedule.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** Runs the task once after the delay, in milliseconds. */
    public void schedule(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    /** Runs the task after the delay and then every period, until cancel(). */
    public void schedule(final Runnable task, long delayMillis, final long periodMillis) {
        // The period runs from one start to the next: with a 1000 ms period and a 300 ms task,
        // each run starts 1000 ms after the previous one started.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // the next run is queued first, so a task that calls cancel() ends the repeats
                handler.postDelayed(this, periodMillis);
                task.run();
            }
        }, delayMillis);
    }

    public void cancel() {
        // A null token removes everything posted to this handler, including the repeating wrapper.
        handler.removeCallbacksAndMessages(null);
    }
}
