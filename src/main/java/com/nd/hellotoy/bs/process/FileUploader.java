/*
 * Static helpers that move files to and from the server through CloudHttp and the image api. Each
 * outcome is handed to a ResultAdapter<String> wrapped in a per-kind callback object
 * (ImageUploadCallback, AudioUploadCallback, DownloadCallback). Downloads are written into the
 * storage download directory.
 */
package com.nd.hellotoy.bs.process;

import android.util.Log;

import cn.nd.httpcloud.async.CloudHttp;
import com.nd.hellotoy.utils.binding.StorageUtil;
import com.nd.hellotoy.utils.binding.StringUtils;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.ToyConfig;
import com.nd.toy.api.image.ImageUrlApi;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class FileUploader {
    // type 1 uploads through the image api, type 2 through the audio url
    public static void upload(File f, int type, ResultAdapter<String> callback) {
        // A null file or a type other than 1 or 2 does nothing, and the callback is never called.
        if (f != null) {
            if (type == 1) {
                uploadFiles(f, callback);
            } else if (type == 2) {
                uploadAudio(f, callback);
            }
        }
    }

    private static void uploadFiles(File f, ResultAdapter<String> callback) {
        if (f != null) {
            // The image api takes a list of paths, so the single file is wrapped in a one-element
            // list.
            List<String> pathList = new ArrayList<>();
            String path = f.getAbsolutePath();
            pathList.add(path);

            ImageUrlApi.uploadImages(pathList, new ImageUploadCallback(callback));
        }
    }

    private static void uploadAudio(File f, ResultAdapter<String> callback) {
        if (f != null) {
            // The upload address is the configured server base url plus a fixed audio path; it is
            // logged at error level before the upload starts.
            String url = ToyConfig.serverBaseUrl + "/kvx/APP_KEY_PLACEHOLDER/audio/key/2";
            Log.e("sendUrl", ("url = " + url));

            CloudHttp.uploadFile(f, url, 2, new AudioUploadCallback(callback));
        }
    }

    public static void downloadFile(String url, final ResultAdapter<String> callback) {
        if (!StringUtils.isEmpty(url)) {
            // The local name is the text after the last slash, so .../music/song.mp3 is saved as
            // song.mp3; a url with no slash gives lastIndexOf -1, so the whole url is used. An
            // empty url starts nothing and the callback is never called.
            String filename = url.substring(url.lastIndexOf('/') + 1);
            CloudHttp.downloadFile(url, StorageUtil.getDownloadDir() + File.separator + filename, new DownloadCallback(callback));
        }
    }

    public static boolean fileExists(String path) {
        if (StringUtils.isEmpty(path)) {
            return false;
        } else {
            File file = new File(path);
            return file.exists();
        }
    }

    public static void downloadTrack(String url, long trackId, final ResultAdapter<String> callback) {
        if (!StringUtils.isEmpty(url)) {
            // Tracks are named by id rather than by url; e.g. trackId 42 is saved as 42.mp3.
            String filename = trackId + ".mp3";
            CloudHttp.downloadFile(url, StorageUtil.getDownloadDir() + File.separator + filename, new DownloadCallback(callback));
        }
    }
}
