/*
 * Completes an image upload. It takes the parsed key list and converts each key to a URL with
 * ImageUrlApi.buildImageUrl, using the paths and keys kept from the upload call. The URLs go to
 * the ProgressCallback, while upload progress and errors pass straight through.
 */
package com.nd.toy.api.image;

import cn.nd.httpcloud.async.abs.BaseCallback;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;

import com.nd.toy.api.ProgressCallback;
import com.nd.toy.api.album.ErrorMessages;

import java.util.ArrayList;
import java.util.List;

final class ImageUrlsCallback extends BaseCallback {

    final List paths;
    final List keys;
    final ProgressCallback callback;

    ImageUrlsCallback(List paths, List keys, ProgressCallback callback) {
        this.paths = paths;
        this.keys = keys;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        ImageUrlApi.ImageKeyListResponse rsp = (ImageUrlApi.ImageKeyListResponse) response;

        List<String> ret = new ArrayList<String>();
        // Result order follows the server's order. A null data yields an empty list rather than a
        // failure, so callback.onSuccess always fires.
        if (rsp.data != null) {
            for (ImageUrlApi.ImageKey qr : rsp.data) {
                ret.add(ImageUrlApi.buildImageUrl(qr, paths, keys));
            }
        }
        callback.onSuccess(ret);
    }

    @Override
    public void onError(ErrorObject error) {
        callback.onFailure(error.code, ErrorMessages.getErrorMessage(error));
    }

    @Override
    public void onProgress(long transfered, long total, boolean done) {
        callback.onProgress(transfered, total, done);
    }
}
