/*
 * Asks AppConfig.isDebug on each call and keeps no state of its own.
 */
package com.nd.base.utils;

import com.nd.base.AppConfig;

/**
 * Whether debug-only output (such as request logs) is on: in debug builds.
 */
public class DebugUtils {

    public static boolean isDebug() {
        return AppConfig.isDebug();
    }
}
