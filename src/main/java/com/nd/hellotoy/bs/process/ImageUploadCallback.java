/*
 * Adapter from the API's ProgressCallback, which carries a list of image addresses, to a
 * single-address ResultAdapter. Failure codes and progress are forwarded unchanged when a caller
 * exists.
 */
package com.nd.hellotoy.bs.process;

import com.nd.toy.api.ProgressCallback;
import com.nd.toy.api.ResultAdapter;

import java.util.List;

/**
 * 说明:图片上传完成后的回调，把上传后图片的地址交给调用者
 */
class ImageUploadCallback extends ProgressCallback<List<String>> {
    final ResultAdapter<String> callback;

    ImageUploadCallback(ResultAdapter<String> caller) {
        callback = caller;
    }

    /**
     * @param result the addresses of the uploaded images; one image was sent, so the first
     */
    @Override
    public void onSuccess(List<String> result) {
        if (callback == null) {
            return;
        }
        // Only the first address is passed on, and a null or empty list becomes error -1.
        if (result != null && !result.isEmpty()) {
            callback.onSuccess(result.get(0));
        } else {
            callback.onErrorCode(-1);
        }
    }

    @Override
    public void onFailure(int code, String message) {
        if (callback != null) {
            callback.onErrorCode(code);
        }
    }

    @Override
    public void onProgress(long current, long total, boolean isUploading) {
        if (callback != null) {
            callback.onProgress(current, total, isUploading);
        }
    }
}
