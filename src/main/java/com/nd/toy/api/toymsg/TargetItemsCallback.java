/*
 * Delivers the contact list from a TargetItemsApi reply to the caller's ResultAdapter, or error
 * codes and toasts.
 */
package com.nd.toy.api.toymsg;

import cn.nd.httpcloud.async.abs.BaseCallback;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;

import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.net.ToastUtil;

import java.util.ArrayList;

class TargetItemsCallback extends BaseCallback {

    TargetItemsApi owner;

    ResultAdapter<ArrayList<MsgEntity.ContactInfo>> callback;
    TargetItemsCallback(TargetItemsApi owner, ResultAdapter<ArrayList<MsgEntity.ContactInfo>> callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse result) {
        // On code 0 the list goes through unchecked, so the adapter may receive null or an empty
        // list; unlike ToyItemsCallback, an empty list is not mapped to null. A nonzero code or
        // null response only shows a toast.
        TargetItemsApi.TargetItemsResponse rsp = (TargetItemsApi.TargetItemsResponse) result;
        if (rsp != null && rsp.code == 0){
            if (callback != null){
                callback.onSuccess(rsp.items);
            }

        }else{
            ToastUtil.showMessage("error code");
        }
    }

    @Override
    public void onError(ErrorObject e) {
        // Errors with a message are shown by code and forwarded; a null error or missing message
        // becomes -1 with no toast.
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
