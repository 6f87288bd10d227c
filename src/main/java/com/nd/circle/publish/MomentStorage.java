/*
 * Resolves the app's storage directories and deletes files off the calling thread. Cache-based
 * subdirectories hang off the image loader's cache directory. Files-based ones hang off a "files"
 * sibling of that cache directory, or getFilesDir when there is no cache directory, or failing
 * both a path built from the package name. Subdirectory getters create directories on demand, and
 * when creation fails they return the base directory instead. deleteInBackground starts a new
 * thread per call, which removes a single file or a whole tree.
 */
package com.nd.circle.publish;

import android.content.Context;

import java.io.File;

public class MomentStorage {

    public static final String databaseDir = "database-files";
    public static final String captureDir  = "capture-images";
    public static final String downloadDir = "download-files";
    public static final String cordovaDir  = "cordova-images";
    
    /**
     * File in files
     */
    public static final String wwwDir      = "www-files"; 
    
    public static File getImageCacheDir(Context context) {
        return com.nostra13.universalimageloader.utils.StorageUtils.getCacheDirectory(context);
    }
    
    /**
     * An existing directory is returned as is; if mkdirs fails, for example for "capture-images",
     * the caller gets the cache directory itself and its files land there instead.
     */
    public static File getSubDir(Context context, String subDir) {
        File baseDir = getImageCacheDir(context);

        File ret = new File(baseDir, subDir);
        if (ret.exists()) {
            return ret;
        }
        
        if (! ret.mkdirs()) {
            return baseDir;
        }
        
        return ret;
    }
    
    public static File getDatabaseDir(Context context) {
        return getSubDir(context, databaseDir);
    }
    
    public static File getCaptureDir(Context context) {
        return getSubDir(context, captureDir);
    }
    
    public static File getDownloadDir(Context context) {
        return getSubDir(context, downloadDir);
    }
    
    public static File getCordovaDir(Context context) {
        return getSubDir(context, cordovaDir);
    }
    
    public static File getFilesRoot(Context context) {
        File cacheDir = getImageCacheDir(context);
        
        File ret = null;
        if (cacheDir == null) {
            ret = context.getFilesDir();
        } else {
            // With a cache directory such as <app>/cache, the root becomes its sibling
            // <app>/files.
            File parent = cacheDir.getParentFile();
            ret = new File(parent, "files");
        }
        
        // This is reached only when the cache directory was null and getFilesDir also returned
        // null.
        if (ret == null) {
            String filesDir = "/data/data/" + context.getPackageName() + "/files/"; 
            com.nostra13.universalimageloader.utils.L.w("Can't define system files directory! '%s' will be used.", filesDir);
            ret = new File(filesDir);
        }

        // This runs on every call; when the directory already exists, mkdirs just returns false.
        ret.mkdirs();
        
        return ret;
    }
    
    /**
     * Same rule as getSubDir, but rooted at getFilesRoot rather than the cache directory.
     */
    public static File getFilesSubDir(Context context, String subDir) {
        File baseDir = getFilesRoot(context);
        File ret = new File(baseDir, subDir);        
        if (ret.exists()) {
            return ret;
        }        
        if (! ret.mkdirs()) {
            return baseDir;
        }
        
        return ret;
    }
    
    public static File getWwwDir(Context context) {
    	return getFilesSubDir(context, wwwDir);
    }
    
    /**
     * Unlike the www directory, the workspace path is only built here, never created.
     */
    public static File getWorkspaceDir(Context context) {
        File wwwDir = getWwwDir(context);
        return new File(wwwDir, "workspace");
    }
        
    /**
     * Any Throwable from the deletion is swallowed, so a failure ends the thread silently.
     */
    private static class FileDeleteTask extends Thread {
        final File target;
        
        FileDeleteTask(File target) {
            this.target = target;
        }
        
        @Override
        public void run() {
            try {
                if (target.exists()) {
                    if (target.isFile()) {
                        deleteFile(target);
                    } else {
                        deleteDirectory(target);
                    }
                }
            } catch (Throwable ignore) {                
            }
        }
    }
    
    /**
     * A null or missing target returns without starting a thread, and each accepted call starts
     * its own thread.
     */
    public static void deleteInBackground(File target) {
        if (target == null || ! target.exists()) {
            return;
        }
        
        FileDeleteTask task = new FileDeleteTask(target);
        task.start();
    }
    
    /**
     * Returns false for directories and missing paths without touching them.
     */
    private static boolean deleteFile(File file) {
        
        boolean success = false;
        
        if (file.isFile() && file.exists()) {
            file.delete();
            success = true;
        }
        
        return success;        
    }
    
    private static boolean deleteDirectory(File file) {

        boolean success = false;
        
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            
            // assume delete success
            success = true;

            // Children go first because File.delete cannot remove a non-empty directory; the first
            // failing child stops the loop and leaves this directory in place.
            for (int index = 0; index < files.length; index++) {
                File item = files[index];
                if (item.isFile()) {
                    success = deleteFile(item);
                } else {
                    success = deleteDirectory(item);
                }                
                
                if (! success) {
                    break;
                }
            }
            
            // Success means every child was removed and the directory itself was deleted.
            if (success && file.delete()) {
                success = true;
            } else {
                success = false;
            }
        }
        
        return success;
    }
}
