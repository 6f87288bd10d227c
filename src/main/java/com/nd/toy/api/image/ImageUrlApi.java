/*
 * Uploads local image files and turns the server's reply into image URLs. uploadImages gives each
 * file a key built from the session user name, the current time and its index. It then hands
 * paths, keys and the keys endpoint to CloudHttp.uploadFiles with an ImageUrlsCallback. The reply
 * parses as ImageKeyListResponse, and for each returned key, buildImageUrl finds the local file at
 * the same position and appends its pixel size.
 */
package com.nd.toy.api.image;

import android.graphics.BitmapFactory;

import cn.nd.httpcloud.async.CloudHttp;
import cn.nd.httpcloud.async.abs.BaseApi;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.user.SessionManager;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ProgressCallback;
import com.nd.toy.api.ToyConfig;

import java.util.ArrayList;
import java.util.List;

public class ImageUrlApi extends BaseApi {

    public ImageUrlApi() {
        // No path is passed, since the upload URL goes straight to CloudHttp.uploadFiles. This
        // instance is passed along for its getResponseClass and isRspDataList.
        super(null);
    }

    public static void uploadImages(List<String> filesFullPath, ProgressCallback<List<String>> callback) {
        ImageUrlApi api = new ImageUrlApi();
        List<String> keys = new ArrayList<String>();

        // Each key is keyPrefix plus the file's index; for example name u and t = 1000 give
        // u_1000_0 and u_1000_1. keys[i] must pair with filesFullPath[i], because buildImageUrl
        // looks up files by that shared index.
        long t = System.currentTimeMillis();
        String keyPrefix = SessionManager.getInstance().getName() + "_" + String.valueOf(t);
        for (int i = 0; i < filesFullPath.size(); i++) {
            keys.add(keyPrefix + "_" + i);
        }
        CloudHttp.uploadFiles(api, filesFullPath, keys,
                ToyConfig.serverBaseUrl + "/lkv/services/smarttoys/img/keys/?username=hello&password=PASSWORD_PLACEHOLDER", new ImageUrlsCallback(filesFullPath, keys, callback));
    }

    public static class ImageKeyListResponse extends BaseResponse {
        @SerializedName("data")
        public List<ImageKey> data;
    }

    public static class ImageKey {
        @SerializedName("hash")
        public String hash;
        @SerializedName("key")
        public String key;
    }

    @Override
    public boolean isRspDataList() {
        return true;
    }

    @Override
    public Class<? extends BaseResponse> getResponseClass() {
        return ImageKeyListResponse.class;
    }

    // Adds the size of the matching local file to the image url, if one is found
    public static String buildImageUrl(ImageKey imageKey, List<String> filesFullPath, List<String> keys) {
        String url = ToyConfig.serverBaseUrl + "/lkv/services/smarttoys/img/" + imageKey.key;

        // Searches keys for an exact match. With no match, or any exception while reading the
        // file, the plain url without size is returned.
        try {
            for (int i = 0; i < keys.size(); ++i) {
                if (keys.get(i).equals(imageKey.key)) {
                    final BitmapFactory.Options options = new BitmapFactory.Options();
                    // Bounds-only decoding fills outWidth and outHeight from the file header
                    // without allocating the bitmap's pixels.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(filesFullPath.get(i), options);
                    return String.format("%s?imageWidth=%d&&imageHeight=%d", url, options.outWidth, options.outHeight);
                }
            }
        } catch (Exception ex) {
        }

        return url;
    }
}
