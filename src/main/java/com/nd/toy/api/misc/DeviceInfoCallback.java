/*
 * Turns the server's reply to a device-info report into calls on the caller's ResultAdapter,
 * showing toasts on failure.
 */
package com.nd.toy.api.misc;

import cn.nd.httpcloud.async.abs.BaseCallback;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.net.ToastUtil;

class DeviceInfoCallback extends BaseCallback{
    DeviceInfoApi owner;
    ResultAdapter<String> callback;

    DeviceInfoCallback(DeviceInfoApi owner, ResultAdapter<String> callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse result) {
        // Success needs a non-null response with code 0, and then the adapter receives the literal
        // "suc". Any other code only shows a toast and leaves the adapter uncalled.
        DeviceInfoApi.DeviceInfoResponse rsp = (DeviceInfoApi.DeviceInfoResponse) result;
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
        // An error carrying a message is shown through ErrorMessages.showError and forwarded with
        // its own code; a null error or one without a message is forwarded as -1 with no toast.
        if (e != null && e.message != null){
            ErrorMessages.showError(e.code);
            if (callback != null){
                callback.onErrorCode(e.code);
            }
        }else{
            if (callback != null) {
                callback.onErrorCode(-1);
            }
        }
    }
}
