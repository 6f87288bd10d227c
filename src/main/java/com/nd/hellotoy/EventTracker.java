/*
 * Single entry point to the analytics agent; it passes each event id straight to
 * MobclickAgent.onEvent with the caller's context.
 */
package com.nd.hellotoy;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Counts a user action (play, share, mode change ...) under its event id in the analytics.
 */
public class EventTracker {

    public static void trackEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }
}
