/*
 * Stand-in for the image picker library's MediaStore query (com.luminous.pick), which no registry
 * serves: walks the device's images, oldest first, and hands each path and folder to a callback.
 */
package com.luminous.pick;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;

public final class MediaStoreHelper {

    public interface Callback {
        Object getResult();

        void onImage(String path, String folderName);
    }

    private MediaStoreHelper() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T query(ContentResolver resolver, Callback callback) {
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Images.Media.DATE_ADDED);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    if (path != null) {
                        callback.onImage(path, cursor.getString(1));
                    }
                }
            } finally {
                cursor.close();
            }
        }
        return (T) callback.getResult();
    }
}
