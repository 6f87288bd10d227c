/*
 * Hands the contact list from a ToyItemsApi reply to the caller's ResultAdapter, turning an empty
 * list into null.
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

class ToyItemsCallback extends BaseCallback {

    ToyItemsApi owner;
    ResultAdapter<ArrayList<MsgEntity.ContactInfo>> callback;
    ToyItemsCallback(ToyItemsApi owner, ResultAdapter<ArrayList<MsgEntity.ContactInfo>> callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse result) {
        // On code 0 there are three cases. Null items mean the adapter is not called at all, an
        // empty list is delivered as null, and a list with at least one entry is delivered as is.
        // Callers therefore check for null, not size 0.
        ToyItemsApi.ToyItemsResponse rsp = (ToyItemsApi.ToyItemsResponse) result;
        if (rsp != null && rsp.code == 0){
            if (callback != null && rsp.items != null){
                if (rsp.items.size() > 0){
                    callback.onSuccess(rsp.items);
                }else {
                    callback.onSuccess(null);
                }
            }

        }else{
            ToastUtil.showMessage("error code");
        }
    }

    @Override
    public void onError(ErrorObject e) {
        // Errors with a message are shown and forwarded by code; others become -1 without a toast.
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
