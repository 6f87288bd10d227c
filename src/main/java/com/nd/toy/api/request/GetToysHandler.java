/*
 * Picks the first toy from a toy list reply for a ResultAdapter, and maps errors to error codes,
 * passing real ones through ErrorMessages.showError.
 */
package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseHandler;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.net.ToastUtil;

/**
 * 拉取toy对象监听返回器
 */
class GetToysHandler extends ResponseHandler {

    final GetToysByIdsRequest owner;
    final ResultAdapter callback;

    GetToysHandler(GetToysByIdsRequest request, ResultAdapter callback){
        this.owner = request;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        GetToysByIdsRequest.GetToysResponse result =  (GetToysByIdsRequest.GetToysResponse) response;
        // On a null reply or a nonzero code only a toast is shown; the callback is not called on
        // this path.
        if(result == null || result.code != 0){
            ToastUtil.showMessage("error code");
            return;
        }

            // A null or empty toy list also ends without a callback; otherwise only element 0 is
            // delivered, so of [toyA, toyB] only toyA arrives.
            if(callback != null && result.toys!=null && !result.toys.isEmpty()) {
                callback.onSuccess(result.toys.get(0));
            }

    }

    @Override
    public void onError(ErrorObject eo) {

        if(eo == null || eo.detail ==null){
            if(callback != null){
                callback.onErrorCode(-1);
            }
            return;
        }

        ErrorMessages.showError(eo.errorCode);

            if(callback != null) {
                callback.onErrorCode(eo.errorCode);
            }

    }
}
