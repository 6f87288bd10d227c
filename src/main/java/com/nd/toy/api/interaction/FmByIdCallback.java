/*
 * Reduces the list reply from FmLookupApi.fetchFm to one FmDetail. It passes on the first element,
 * or null when the list is null or empty.
 */
package com.nd.toy.api.interaction;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseHandler;

import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.ResultAdapter;

class FmByIdCallback extends ResponseHandler {

    final FmLookupApi owner;
    final ResultAdapter<MsgEntity.FmDetail> callback;

    FmByIdCallback(FmLookupApi owner, ResultAdapter<MsgEntity.FmDetail> callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        FmLookupApi.FmLookupResponse result = (FmLookupApi.FmLookupResponse) response;
        // With no callback the reply is dropped. A null or empty data list calls onSuccess(null),
        // not an error, so callers must handle a null detail.
        if(callback != null) {
            if(result.data != null && !result.data.isEmpty()) {
                // Only index 0 is used. For a list of three details, the second and third are
                // ignored.
                callback.onSuccess(result.data.get(0));
            }else{
                callback.onSuccess(null);
            }
        }
    }

    @Override
    public void onError(ErrorObject result) {
        // A detailed error is shown and its errorCode is forwarded. Any other error is reported as
        // -1.
        if (result != null && result.detail != null) {
            ErrorMessages.showError(result.errorCode);
            if (callback != null) callback.onErrorCode(result.errorCode);
        } else {
            if (callback != null) callback.onErrorCode(-1);
        }
    }
}
