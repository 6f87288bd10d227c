/*
 * Maps the reply to FmListApi.fetchFms onto a ResultAdapter. A success hands over the whole
 * FmListResponse, and a failure shows a toast or an error message and reports a code.
 */
package com.nd.toy.api.interaction;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseHandler;

import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

class FmListCallback extends ResponseHandler {

    final FmListApi owner;
    final ResultAdapter<FmListApi.FmListResponse> callback;

    FmListCallback(FmListApi owner, ResultAdapter<FmListApi.FmListResponse> callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        FmListApi.FmListResponse result = (FmListApi.FmListResponse) response;
        // A nonzero code or a null response shows a toast and reports the code, or -1, to the callback.
        if (result != null && result.code == 0) {
            // The whole response goes to the caller, so an fms that is null or empty still counts
            // as success.
            if (callback != null) callback.onSuccess(result);
        } else {
            ToastUtil.showMessage("error code");
            if (callback != null) callback.onErrorCode(result != null ? result.code : -1);
        }
    }

    @Override
    public void onError(ErrorObject result) {
        // Both the error and its detail must be non-null for ErrorMessages.showError to run and
        // errorCode to be forwarded. Anything else gives -1.
        if (result != null && result.detail != null) {
            ErrorMessages.showError(result.errorCode);
            if (callback != null) callback.onErrorCode(result.errorCode);
        } else {
            if (callback != null) callback.onErrorCode(-1);
        }
    }
}
