/*
 * Relays the reply to a push-id upload to the caller's ResultAdapter.
 */
package com.nd.toy.api.misc;

import cn.nd.httpcloud.async.abs.BaseCallback;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

class JpushIdCallback extends BaseCallback {


    JpushIdApi owner;
    ResultAdapter<String> callback;
    JpushIdCallback(JpushIdApi owner, ResultAdapter<String> callback) {
        this.owner = owner;

        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse result) {
        // Only a non-null response with code 0 reaches the adapter, as the literal "suc"; anything
        // else shows a toast and the adapter hears nothing.
        JpushIdApi.JpushIdResponse rsp = (JpushIdApi.JpushIdResponse) result;

        if (rsp != null && rsp.code == 0){
            if (callback != null){
                callback.onSuccess("suc");
            }
        }else{
            ToastUtil.showMessage("RspUploadJpushId code error");
        }
    }

    @Override
    public void onError(ErrorObject e) {
        if (e != null && e.message != null){

        }
    }


}
