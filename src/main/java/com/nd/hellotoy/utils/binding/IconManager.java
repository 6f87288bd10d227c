/*
 * Front for icon handling that forwards activity binding, icon path and URI, clearing and bitmap
 * processing to the ImageProcessor singleton. downloadIcon sends a file through FileUploader and
 * reports the resulting URL or failure through IconCallback.
 */
package com.nd.hellotoy.utils.binding;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.nd.hellotoy.bs.process.FileUploader;
import com.nd.hellotoy.bs.process.ImageProcessor;

import java.io.File;

public class IconManager {

    private static IconManager instance = null;

    public static IconManager getInstance() {
        if (null == instance) {
            synchronized (IconManager.class) {
                instance = new IconManager();
            }
        }
        return instance;
    }

    public void bindActivity(Activity activity) {
        ImageProcessor.getInstance().bindActivity(activity);
    }

    public void unbindActivity() {
        ImageProcessor.getInstance().unbindActivity();
    }
    
    public void setIconPath(String path) {
        ImageProcessor.getInstance().setIconPath(path);
    }

    public void clearIcon() {
        ImageProcessor.getInstance().clearIcon();
    }
    
    /**
     * 设置iconUri
     * @param uri
     *          Uri格式
     */
    public void setIconUri(Uri uri) {
        ImageProcessor.getInstance().setIconUri(uri);
    }

    public Bitmap processIcon(Bitmap original) {
        final Bitmap icon = ImageProcessor.getInstance().processIcon(original);
        return icon;
    }

    public void refreshIconBroadcast() {
        final Intent refreshIconIntent = new Intent("broadcast_action_reflesh_icon_notify");
    }
    
    public void downloadIcon(File file, final IconCallback callback) {
        // A null file does nothing at all, and the callback is not called.
        if (file != null) {
            // The listener calls onSuccess only for a non-empty URL, and onFailure for an error
            // code.
            FileUploader.upload(file, 1, new IconDownloadListener(this, callback));
        }
    }
    
    /**
     * Implemented by callers of downloadIcon to receive the uploaded icon URL or a failure notice.
     */
    public interface IconCallback {
        public void onSuccess(String url);
        public void onFailure();
    }
}
