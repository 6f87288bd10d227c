/*
 * Builds the paths of the app's storage folders under a "talker" folder on external storage, and
 * creates each folder if it is absent, once, when the class is first loaded. The getters are
 * static and return those fixed paths, so callers need no instance.
 */
package com.nd.hellotoy.utils.binding;

import android.os.Environment;

import java.io.File;

public class AppDirectories {
    
    private static AppDirectories instance = null;
    
    /**
     * Initialized before the static block, which joins it with each sub-folder name.
     */
    private static final String baseDir = Environment.getExternalStorageDirectory() + File.separator + "talker";
    private static final String recordDir; // 录音保存目录
    private static final String downloadDir; // 下载缓存目录
    private static final String iconDir;
    
    static {
        // 初始化基础目录
        File file = new File(baseDir);
        if (!file.exists()) {
            // mkdirs also creates missing parent folders; its boolean result is ignored, so the
            // getters hand out the path whether or not the folder exists.
            file.mkdirs();
        }
        
        // 初始化录音目录
        recordDir = baseDir + File.separator + "record";
        file = new File(recordDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        
        // 初始化下载目录
        downloadDir = baseDir + File.separator + "download";
        file = new File(downloadDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        
        // 初始化图标目录
        iconDir = baseDir + File.separator + "icon";
        file = new File(iconDir);
        if (!file.exists()) {
            file.mkdirs();
        }
    }
    
    public static AppDirectories getInstance() {
        if (null == instance) {
            synchronized (AppDirectories.class) {
                instance = new AppDirectories();
            }
        }
        return instance;
    }
    
    public static String getRecordDir() {
        return recordDir;
    }
    
    public static String getDownloadDir() {
        return downloadDir;
    }
    
    public static String getIconDir() {
        return iconDir;
    }
    
}
