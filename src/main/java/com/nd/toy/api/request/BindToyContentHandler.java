/*
 * Reports the result of binding content to a toy to an AsyncCallback. A success reply gives a bare
 * onSuccess, whatever it contains. A failure gives onFailure with the error code and the message
 * from ErrorMessages.getErrorMessage.
 */
package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.AsyncCallback;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseHandler;

import com.nd.toy.api.album.ErrorMessages;

/**
 * 历史玩具绑定作品监听器
 */
class BindToyContentHandler extends ResponseHandler{

    final BindToyContentRequest owner;
    final AsyncCallback callback;

    BindToyContentHandler(BindToyContentRequest request, AsyncCallback callback){

        this.owner    = request;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse response) {

            if(callback != null){
                callback.onSuccess();
            }

    }

    @Override
    public void onError(ErrorObject eo) {

            if(callback != null){
                callback.onFailure(eo.errorCode,ErrorMessages.getErrorMessage(eo));
            }

    }

}
