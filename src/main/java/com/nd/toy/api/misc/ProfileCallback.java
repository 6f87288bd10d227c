/*
 * Converts a ThirdPartyLoginApi reply into a MsgEntity.UserToken for the caller's ResultAdapter,
 * or into error codes and toasts.
 */
package com.nd.toy.api.misc;

import cn.nd.httpcloud.async.abs.BaseCallback;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;

import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.net.ToastUtil;

class ProfileCallback extends BaseCallback {

    ThirdPartyLoginApi owner;
    ResultAdapter<MsgEntity.UserToken> callback;
    ProfileCallback(ThirdPartyLoginApi owner, ResultAdapter<MsgEntity.UserToken> callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse result) {
        // The reply must be a ThirdPartyLoginApi.Response for this cast. With code 0, its token,
        // userId and url are copied into a fresh UserToken; a nonzero code or null response only
        // shows a toast.
        ThirdPartyLoginApi.Response rsp = (ThirdPartyLoginApi.Response) result;

        if (rsp != null && rsp.code == 0){

            if (callback != null){
                MsgEntity.UserToken userToken = new MsgEntity.UserToken();
                userToken.token = rsp.token;
                userToken.userId = rsp.userId;
                userToken.url = rsp.url;

                callback.onSuccess(userToken);
            }

        }else{
            ToastUtil.showMessage("rspMsg error");
        }
    }

    @Override
    public void onError(ErrorObject e) {
        // A null error or one without a message maps to code -1 with no toast; otherwise the error
        // is shown by code through ErrorMessages.showError and forwarded with that same code.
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
