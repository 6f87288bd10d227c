/*
 * Lazily created singleton that keeps the avatar-picking state across screens and crops pictures.
 * The picking screen binds itself with bindActivity and unbinds when done. The path or URI is set
 * as the picture is chosen and cleared with clearIcon. processIcon depends only on the bitmap it
 * is given.
 */
package com.nd.hellotoy.bs.process;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

import java.lang.ref.WeakReference;

/**
 * Holds the avatar the user is picking (the picture's path or content URI, and the screen that
 * picks it) and turns a picture into an avatar: its centre square, scaled to the avatar size.
 */
public class ImageProcessor {

    /** Side of an avatar, in pixels. */
    static final int ICON_SIZE = 200;

    private static ImageProcessor instance;

    /**
     * Weak, so the singleton does not keep a closed screen in memory; it is null after
     * unbindActivity.
     */
    private WeakReference<Activity> activity;
    private String iconPath;
    private Uri iconUri;

    public static synchronized ImageProcessor getInstance() {
        if (instance == null) {
            instance = new ImageProcessor();
        }
        return instance;
    }

    public void bindActivity(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }

    public void unbindActivity() {
        activity = null;
    }

    public void setIconPath(String path) {
        iconPath = path;
    }

    public void setIconUri(Uri uri) {
        iconUri = uri;
    }

    /** Forgets the picked picture. */
    public void clearIcon() {
        iconPath = null;
        iconUri = null;
    }

    /** The centre square of the picture, scaled to the avatar size; null for no picture. */
    public Bitmap processIcon(Bitmap original) {
        if (original == null) {
            return null;
        }
        int side = Math.min(original.getWidth(), original.getHeight());
        // Example: a 400 x 300 picture gives side 300, x 50 and y 0, a centre crop that is then
        // scaled down to 200 x 200. A 200 x 500 picture gives side 200 at y 150 and is returned
        // unscaled.
        int x = (original.getWidth() - side) / 2;
        int y = (original.getHeight() - side) / 2;
        Bitmap square = Bitmap.createBitmap(original, x, y, side, side);
        if (side == ICON_SIZE) {
            return square;
        }
        // Filtering smooths the result, and smaller pictures are scaled up the same way.
        return Bitmap.createScaledBitmap(square, ICON_SIZE, ICON_SIZE, true);
    }
}
