/*
 * Maps the reply to an id-list request onto the caller's ResultAdapter<String>.
 */
package com.nd.toy.api.toymsg;

import cn.nd.httpcloud.async.abs.BaseCallback;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.net.ToastUtil;

class RemoveItemsCallback extends BaseCallback {

    RemoveItemsApi owner;
    ResultAdapter<String> callback;
    RemoveItemsCallback(RemoveItemsApi owner, ResultAdapter<String> callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse result) {
        // Code 0 on a non-null response yields the literal "suc"; otherwise only a toast appears
        // and the adapter is not told of the failure.
        RemoveItemsApi.RemoveItemsResponse rsp = (RemoveItemsApi.RemoveItemsResponse) result;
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
        // With a message present, the code is shown via ErrorMessages.showError and passed to the
        // adapter; a null error or missing message falls back to -1 without a toast.
        if (e != null && e.message != null){
            ErrorMessages.showError(e.code);
            if (callback != null){
                callback.onErrorCode(e.code);
            }
        }else{
            if (callback != null){
                callback.onErrorCode(-1);
            }
        }
    }
}
