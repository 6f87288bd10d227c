/*
 * Reports a media delete reply to a ResultAdapter: any success reply yields the string "suc"
 * without its contents being read, and failures yield an error code.
 */
package com.nd.toy.api.media.album;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseHandler;

import com.nd.toy.api.ResultAdapter;

/**
 * 删除素材
 */
class DeleteMediaHandler extends ResponseHandler {

    final DeleteMediaRequest owner;
    final ResultAdapter callback;

    DeleteMediaHandler(DeleteMediaRequest request, ResultAdapter callback) {
        this.owner = request;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse response) {

        if (null != callback) {
            callback.onSuccess("suc");
        }

    }

    @Override
    public void onError(ErrorObject eo) {

        // No ErrorObject or no detail becomes code -1; otherwise eo.errorCode is passed on
        // unchanged.
        if (eo == null || eo.detail == null) {
            if (null != callback) {
                callback.onErrorCode(-1);
            }
            return;
        }

        if (null != callback) {
            callback.onErrorCode(eo.errorCode);
        }
        
    }

}
