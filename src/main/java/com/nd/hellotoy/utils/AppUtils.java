/*
 * Reads the version name through the package manager of the context that ResourceUtils holds.
 */
package com.nd.hellotoy.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.nd.base.ResourceUtils;

/**
 * Facts about the installed app.
 */
public class AppUtils {

    /** The installed version name, "" when the package cannot be read. */
    public static String getVersionName() {
        Context context = ResourceUtils.getContext();
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName is null when the manifest sets none, so callers always get a non-null
            // string.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
