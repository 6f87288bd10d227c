/*
 * Adapter from the cloud SDK's TypedCallback to the app's ResultAdapter. Success, error and
 * progress are each forwarded when a caller was given, and subclasses such as AudioUploadCallback
 * replace only onSuccess.
 */
package com.nd.hellotoy.bs.process;

import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.TypedCallback;

import com.nd.toy.api.ResultAdapter;

/**
 * 说明:文件下载完成后的回调，把保存在本地的文件路径交给调用者
 */
class DownloadCallback extends TypedCallback<String> {
    final ResultAdapter<String> callback;

    DownloadCallback(ResultAdapter<String> caller) {
        callback = caller;
    }

    /**
     * @param result the path of the saved file
     */
    @Override
    public void onSuccess(String result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    @Override
    public void onError(ErrorObject error) {
        if (callback != null) {
            // An error without an object is reported as -1, the same code the upload callbacks use
            // for a missing result.
            callback.onErrorCode(error == null ? -1 : error.code);
        }
    }

    @Override
    public void onProgress(long progress, long size, boolean isDownloading) {
        if (callback != null) {
            callback.onProgress(progress, size, !isDownloading);
        }
    }
}
