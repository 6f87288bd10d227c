/*
 * Delivers the result list of FmLookupApi.searchFm to a ResultAdapter. Code 0 passes on the list,
 * and anything else shows a toast and reports a code.
 */
package com.nd.toy.api.interaction;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseHandler;

import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

import java.util.ArrayList;

class FmSearchCallback extends ResponseHandler {

    final FmLookupApi owner;
    final ResultAdapter<ArrayList<MsgEntity.FmDetail>> callback;

    FmSearchCallback(FmLookupApi owner, ResultAdapter<ArrayList<MsgEntity.FmDetail>> callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The cast assumes an FmLookupResponse. Any other subtype throws ClassCastException.
        FmLookupApi.FmLookupResponse result = (FmLookupApi.FmLookupResponse) response;
        if (result != null && result.code == 0) {
            // result.data is passed without a null or empty check. A search with no matches can
            // therefore reach onSuccess as null or as an empty list.
            if (callback != null) callback.onSuccess(result.data);
        } else {
            ToastUtil.showMessage("error code");
            // A null response gives -1. A non-null one gives its own nonzero code.
            if (callback != null) callback.onErrorCode(result != null ? result.code : -1);
        }
    }

    @Override
    public void onError(ErrorObject result) {
        // Only a detailed error goes through ErrorMessages.showError. The rest report -1.
        if (result != null && result.detail != null) {
            ErrorMessages.showError(result.errorCode);
            if (callback != null) callback.onErrorCode(result.errorCode);
        } else {
            if (callback != null) callback.onErrorCode(-1);
        }
    }
}
