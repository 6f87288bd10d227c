/*
 * Holds the updater's resource ids and the helpers that track a downloaded APK. The download's
 * version code and size are kept in the SharedPreferences file named after the app package.
 * isApkDownloaded counts the APK as present only when the recorded version matches and the file
 * from getApkFile exists. getApkFile and openApkOutputStream choose storage by SDK level, so the
 * stream opened for writing targets the same file getApkFile later reports.
 */
package com.nd.update;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.nd.base.ResourceUtils;
import com.nd.updater.res.UpdaterRes;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * 更新控件的一些控件常量
 */
public class UpdateUtils
{
    public static final int CANCEL_TEXT = UpdaterRes.UpdaterStringRes.lib_updater_cancel;
    public static final int OK_TEXT = UpdaterRes.UpdaterStringRes.lib_updater_ok;
    public static final int CHECKING_VERSION_TEXT = UpdaterRes.UpdaterStringRes.lib_updater_new_version_checking;
    public static final int NEW_VERSION_MSG = UpdaterRes.UpdaterStringRes.lib_updater_new_version_msg;
    public static final int INSTALL_NEW_VERSION_MSG = UpdaterRes.UpdaterStringRes.lib_updater_install_new_version_msg;
    public static final int VERSION_CODE_TEXT = UpdaterRes.UpdaterStringRes.lib_updater_version_code;
    public static final int NETWORK_ERROR_TEXT = UpdaterRes.UpdaterStringRes.lib_updater_network_error;
    public static final int LATEST_VERSION_MSG = UpdaterRes.UpdaterStringRes.lib_updater_lattest_version_msg;
    public static final int START_DOWNLOAD_TEXT = UpdaterRes.UpdaterStringRes.lib_updater_start_download;
    public static final int START_INSTALL_TEXT = UpdaterRes.UpdaterStringRes.lib_updater_start_install;

    public static final int HINT_TITLE = UpdaterRes.UpdaterStringRes.lib_updater_hint;
    /**
     * Uses the same string resource as HINT_TITLE, so both constants hold the same id.
     */
    public static final int HINT_LABEL = UpdaterRes.UpdaterStringRes.lib_updater_hint;
    public static final int DOWNLOAD_PROGRESS_TEXT = UpdaterRes.UpdaterStringRes.lib_updater_download_progress;
    public static final int DOWNLOAD_SUCCESS_TEXT = UpdaterRes.UpdaterStringRes.lib_updater_download_success;
    public static final int DOWNLOAD_NOTIFICATION_LAYOUT = UpdaterRes.UpdaterLayoutRes.lib_updater_download_notification;
    public static final int DOWNLOAD_ICON_VIEW = UpdaterRes.UpdaterIdRes.iv_download;
    public static final int PROGRESS_PERCENT_VIEW = UpdaterRes.UpdaterIdRes.progress_percent;
    public static final int DOWNLOAD_PROGRESS_VIEW = UpdaterRes.UpdaterIdRes.download_progress;
    public static final int APP_ICON_RES = UpdaterRes.UpdaterDrawableRes.lib_updater_app_icon;

    /**
     * Delegates to ResourceUtils, the same source ContextProvider uses, so every helper here needs
     * that context to be set.
     */
    public static Context getContext()
    {
        return ResourceUtils.getContext();
    }

    public static int getLastDownloadVersion()
    {
        SharedPreferences prefs = getContext().getSharedPreferences(getContext().getPackageName(), 0);
        return prefs.getInt("last_download_apk_version", 0);
    }

    public static int getLastDownloadSize()
    {
        SharedPreferences prefs = getContext().getSharedPreferences(getContext().getPackageName(), 0);
        return prefs.getInt("last_download_apk_size", 0);
    }

    /**
     * Each value is committed in its own edit, so the two keys are written one after the other
     * rather than together.
     */
    public static void saveLastDownload(int versionCode, int apkSize)
    {
        SharedPreferences prefs = getContext().getSharedPreferences(getContext().getPackageName(), 0);
        prefs.edit().putInt("last_download_apk_version", versionCode).commit();
        prefs.edit().putInt("last_download_apk_size", apkSize).commit();
    }

    public static File getApkFile()
    {
        // On HONEYCOMB and later the APK lives in internal files storage, and earlier releases use
        // a hidden subfolder of the external files directory. mkdirs runs first so the folder
        // exists when a download writes into it.
        File dir;
        // 向下兼容;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            dir = getContext().getFilesDir();
        } else {
            dir = new File(getContext().getExternalFilesDir(null), ".ndcupdate_apk");
        }
        dir.mkdirs();
        return new File(dir, "ndcupdate.apk");
    }

    public static OutputStream openApkOutputStream(File apkFile) throws FileNotFoundException
    {
        // 向下兼容;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // openFileOutput writes into getFilesDir(), so with this name it targets the file
            // getApkFile returns on these releases; apkFile is only used on older ones.
            return getContext().openFileOutput("ndcupdate.apk", Context.MODE_PRIVATE);
        } else {
            return new FileOutputStream(apkFile);
        }
    }

    public static boolean isApkDownloaded(int newVersionCode)
    {
        int installedVersionCode = getLastDownloadVersion();
        // A recorded 0 means nothing was saved, and a mismatch means the stored APK is another
        // release: saved 41 and asked for 42 gives false.
        if (installedVersionCode == 0 || installedVersionCode != newVersionCode) return false;

        File apkFile = getApkFile();
        if (apkFile == null || !apkFile.exists()) return false;

        return true;
    }

    public static String computeMd5(File file)
    {
        String value = null;

        // Returns null for a null argument, a directory or a missing file, and also when reading
        // or hashing fails.
        if (file != null && file.isFile()) {
            MessageDigest digest = null;
            FileInputStream in = null;
            byte buffer[] = new byte[1024];
            int len;
            try {
                digest = MessageDigest.getInstance("MD5");
                in = new FileInputStream(file);
                // Only the len bytes actually read are fed to the digest, so a short last chunk is
                // hashed correctly.
                while ((len = in.read(buffer, 0, 1024)) != -1) {
                    digest.update(buffer, 0, len);
                }
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
                return value;
            }

            // Signum 1 keeps the digest positive, and %032x pads with zeros, so a digest starting
            // with byte 0x00 still yields 32 hex digits.
            BigInteger bigInt = new BigInteger(1, digest.digest());
            value = String.format("%032x", bigInt);
        }

        return value;
    }
}
