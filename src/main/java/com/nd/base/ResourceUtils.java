/*
 * Holds the application context in one static field that init sets, and reads strings and
 * resources through it, so every getter fails until init has run. A main-thread Handler, made when
 * the class loads, queues tasks with post and postDelayed; removeCallbacks cancels them by the
 * same Runnable instance.
 */
package com.nd.base;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

/**
 * The application context for code that has no context of its own: its strings and resources, and
 * a handler on the main thread for work that must run there (now or after a delay).
 * The application hands its context over once with {@link #init(Context)}.
 */
public class ResourceUtils {

    /**
     * Static, so it lives as long as the process; holding the application context rather than an
     * Activity keeps no screen alive.
     */
    private static Context context;

    /**
     * Bound to the main looper whatever thread first loads the class.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Keeps the application context; call it once when the application starts.
     */
    public static void init(Context ctx) {
        // Falls back to the given context when it reports no application context.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    /**
     * Null until {@link #init(Context)} has run.
     */
    public static Context getContext() {
        return context;
    }

    public static Resources getResources() {
        // Before init the context is null, so this and getString throw NullPointerException.
        return context.getResources();
    }

    public static String getString(int resId) {
        return context.getString(resId);
    }

    /**
     * Runs the task on the main thread, after the calls already queued there.
     */
    public static void post(Runnable task) {
        mainHandler.post(task);
    }

    /**
     * Runs the task on the main thread after the delay, in milliseconds.
     */
    public static void postDelayed(Runnable task, long delayMillis) {
        mainHandler.postDelayed(task, delayMillis);
    }

    /**
     * Drops the task if it is still waiting to run.
     */
    public static void removeCallbacks(Runnable task) {
        // Matches by Runnable instance, so pass the same object that was given to post or
        // postDelayed.
        mainHandler.removeCallbacks(task);
    }
}
