/*
 * Reports the reply to an id list request to the caller's adapter. A reply with code 0 yields the
 * literal "suc", and a null reply or other code shows an "error code" toast. Error objects
 * carrying a detail are shown via ErrorMessages.showError and their code passed on. A null object
 * or detail passes -1.
 */
package com.nd.toy.api.favorite;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseCallback;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.net.ToastUtil;

class IdListCallback extends ResponseCallback {
    final ResultAdapter callback;
    final IdListApi owner;

    IdListCallback(IdListApi idListApi, ResultAdapter resultAdapter) {
        this.owner = idListApi;
        this.callback = resultAdapter;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        IdListApi.IdListResponse idListResponse = (IdListApi.IdListResponse) response;
        if (idListResponse == null || idListResponse.code != 0) {
            ToastUtil.showMessage("error code");
        } else if (this.callback != null) {
            this.callback.onSuccess("suc");
        }
    }

    @Override
    public void onError(ErrorObject errorObject) {
        // The detail is only tested for null; its contents are never read.
        if (errorObject == null || errorObject.detail == null) {
            if (this.callback != null) {
                this.callback.onErrorCode(-1);
            }
            return;
        }
        ErrorMessages.showError(errorObject.errorCode);
        if (this.callback != null) {
            this.callback.onErrorCode(errorObject.errorCode);
        }
    }
}
