/*
 * Gives the paths of the app's folders, each passed through ensure(), which creates any missing
 * folders along the way. The record and download paths come from AppDirectories. The image folder
 * sits beside the download folder, under its parent. The voice and mail getters return the
 * download folder itself.
 */
package com.nd.hellotoy.utils.binding;

import android.os.Environment;

import java.io.File;

/**
 * The app's folders on external storage: recordings, downloads (voice mails among them) and
 * images, all under the folder that AppDirectories sets up. Each folder is created when asked for.
 */
public class StorageUtil {

    public static boolean isStorageAvailable() {
        // Only a read-write mount counts; a read-only mounted card gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** Recordings made in the app (voice mails, greetings, alarm bells). */
    public static String getRecordDir() {
        return ensure(AppDirectories.getRecordDir());
    }

    /** Files downloaded from the server. */
    public static String getDownloadDir() {
        return ensure(AppDirectories.getDownloadDir());
    }

    /** Photos taken, cropped or saved by the app. */
    public static String getImageDir() {
        return ensure(baseDir() + File.separator + "image");
    }

    /**
     * Voice mails of the family chat, cached to play again: the download folder, where
     * FileUploader saves what it downloads.
     */
    public static String getVoiceDir() {
        return getDownloadDir();
    }

    /** Voice mails of the private talks, likewise downloaded into the download folder. */
    public static String getMailDir() {
        return getDownloadDir();
    }

    private static String baseDir() {
        // Example: a download folder of /a/app/download gives /a/app, so images go to
        // /a/app/image.
        return new File(AppDirectories.getDownloadDir()).getParent();
    }

    private static String ensure(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            // The path is returned whether or not mkdirs() succeeds; isStorageAvailable() is the
            // separate check.
            dir.mkdirs();
        }
        return path;
    }
}
