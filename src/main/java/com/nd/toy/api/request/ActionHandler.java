/*
 * Handles replies for ToyDetailApi calls that need only a yes or no. A success reply with code 0
 * gives the ResultAdapter the string "suc", and every other outcome gives it an error code.
 */
package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseHandler;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.net.ToastUtil;

/**
 * ToyDetailApi请求监听器
 */
class ActionHandler extends ResponseHandler {

    final ToyDetailApi request;
    final ResultAdapter callback;

    ActionHandler(ToyDetailApi request, ResultAdapter callback){
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // A null response and any nonzero code both stop here with a toast, and the callback gets
        // -1 in that case.
        ToyDetailApi.ToyDetailResult toyDetailResult = (ToyDetailApi.ToyDetailResult) response;

        if(toyDetailResult == null || toyDetailResult.code != 0){
            ToastUtil.showMessage("error code");
            if(callback != null){
                callback.onErrorCode(-1);
            }
            return;
        }

            if(callback != null){
                callback.onSuccess("suc");
            }

    }

    @Override
    public void onError(ErrorObject eo) {

        // A missing ErrorObject or detail skips the error display and reports -1.
        if(eo == null || eo.detail ==null){
            if(callback != null){
                callback.onErrorCode(-1);
            }
            return;
        }

        // A real error goes to ErrorMessages.showError first, and then the callback receives the
        // same code.
        ErrorMessages.showError(eo.errorCode);

            if(callback != null){
                callback.onErrorCode(eo.errorCode);
            }

    }
}
