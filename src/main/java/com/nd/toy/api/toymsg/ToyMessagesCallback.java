/*
 * Delivers MailRecord history from a ToyMessagesApi reply to the caller's ResultAdapter. Unlike
 * the other callbacks in this package, it also reports failed reply codes to the adapter.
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

class ToyMessagesCallback extends BaseCallback {

    ToyMessagesApi owner;
    ResultAdapter<ArrayList<MsgEntity.MailRecord>> callback;
    ToyMessagesCallback(ToyMessagesApi owner, ResultAdapter<ArrayList<MsgEntity.MailRecord>> callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse result) {
        ToyMessagesApi.ToyMessagesResponse  rsp = (ToyMessagesApi.ToyMessagesResponse)result;
        // With code 0, a null message list means the adapter is not called, while a non-null list,
        // even an empty one, is passed on.
        if (rsp != null && rsp.code == 0){
            if (callback != null && rsp.messages != null){
                callback.onSuccess(rsp.messages);
            }
        }else{
            // A nonzero code is both shown as a toast and forwarded, so a reply code 3 reaches
            // onErrorCode(3); a null response is forwarded as -1.
            ToastUtil.showMessage("error code");
            if (callback != null){
                callback.onErrorCode(rsp != null ? rsp.code : -1);
            }
        }
    }

    @Override
    public void onError(ErrorObject e) {
        // Errors follow the shared pattern: shown and forwarded by code when a message exists,
        // otherwise -1 with no toast.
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
