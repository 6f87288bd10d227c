/*
 * Reads both values through ResourceUtils' context and falls back to an empty id or a zero code
 * instead of failing.
 */
package com.nd.hellotoy.utils.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.nd.base.ResourceUtils;

/**
 * The phone's id and the app's version code, as reported to the server.
 */
public class DeviceIdUtils {

    /** The Android id of this phone (per app signing key and user); "" when it is not known. */
    public static String getDeviceId() {
        Context context = ResourceUtils.getContext();
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Settings.Secure.getString returns null when the value is not set.
        return id == null ? "" : id;
    }

    /** The installed app's version code, 0 when the package cannot be read. */
    public static int getVersionCode() {
        Context context = ResourceUtils.getContext();
        try {
            // The same package lookup as AppUtils.getVersionName(), here returning the integer
            // code.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
