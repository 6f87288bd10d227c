/*
 * Reports the outcome of a toy index update to the caller's ResultAdapter<String>.
 */
package com.nd.toy.api.toymsg;

import cn.nd.httpcloud.async.abs.BaseCallback;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.net.ToastUtil;

class ToyIndexCallback extends BaseCallback {

    ToyIndexApi owner;
    ResultAdapter<String> callback;
    ToyIndexCallback(ToyIndexApi owner, ResultAdapter<String> callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse result) {
        // Code 0 on a non-null reply sends the literal "suc", and the returned items are dropped.
        // Any other reply shows a toast and the adapter is not called.
        ToyIndexApi.ToyIndexResponse  rsp = (ToyIndexApi.ToyIndexResponse)result;
        if (rsp != null && rsp.code == 0){

            if (callback != null){
                callback.onSuccess("suc");
            }
        }else{
            ToastUtil.showMessage("error code");
        }
    }

    @Override
    public void onError(ErrorObject e) {
        // An error with a message is shown by code and forwarded; otherwise the adapter gets -1
        // and no toast appears.
        if (e != null && e.message != null) {
            ErrorMessages.showError(e.code);
            if (callback != null){
                callback.onErrorCode(e.code);
            }
        } else {
            if (callback != null){
                callback.onErrorCode(-1);
            }
        }
    }
}
