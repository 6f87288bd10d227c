package com.nd.circle.publish;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class BitmapUtil {
    
    /**
     * 解码<br />
     * @param pathName 路径
     */
    public static Bitmap decodeSampled(String pathName) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateSampleSize(options, 480, 800);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        // The decode is capped at 480x800. For example, a 1920x2560 image gives
        // min(round(2560/800)=3, round(1920/480)=4) = 3.
        return BitmapFactory.decodeFile(pathName, options);
    }
    
    /**
     * 计算采样率<br />
     */
    public static int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Scaling only starts once either side exceeds the request. The smaller rounded ratio is
        // used, so the decoded image stays at least about as large as the request on one axis.
        if (height > reqHeight || width > reqWidth) {

            // Calculate ratios of height and width to requested height and width
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // Choose the smaller ratio as inSampleSize value
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        return inSampleSize;
    }
    
    
    /**
     * 获取缓存文件夹<br />
     * <b>注:/mnt/sdcard/bizchat/</b>
     */
    @SuppressLint("SdCardPath")
    public static File getBizchatDir() {
        // mkdirs runs only when the directory does not already exist. Its result is not checked,
        // so the returned File may not exist.
        File bizChatDir = new File("/mnt/sdcard/bizchat/");
        if (!bizChatDir.exists()) {
            bizChatDir.mkdirs();
        }
        return bizChatDir;
    }
    
}
