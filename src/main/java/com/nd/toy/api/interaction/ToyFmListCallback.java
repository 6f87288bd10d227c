/*
 * Delivers the fm list for a toy to a ResultAdapter on code 0. Failure codes and transport errors
 * go through ErrorMessages.showError and onErrorCode.
 */
package com.nd.toy.api.interaction;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseHandler;

import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.ResultAdapter;

import java.util.ArrayList;

class ToyFmListCallback extends ResponseHandler {

    final ToyFmListApi owner;
    final ResultAdapter<ArrayList<MsgEntity.FmDetail>> callback;

    ToyFmListCallback(ToyFmListApi owner, ResultAdapter<ArrayList<MsgEntity.FmDetail>> callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        ToyFmListApi.ToyFmListResponse result = (ToyFmListApi.ToyFmListResponse) response;
        // A failure code is shown and passed to the callback.
        if (result != null && result.code == 0) {
            // data is passed without a null or empty check, so a toy with nothing listed can reach
            // onSuccess as null or as an empty list.
            if (callback != null) callback.onSuccess(result.data);
        } else if (result != null) {
            ErrorMessages.showError(result.code);
            if (callback != null) callback.onErrorCode(result.code);
        }
    }

    @Override
    public void onError(ErrorObject result) {
        // A detailed error is shown and forwarded with its errorCode. A null error or a missing
        // detail reports -1.
        if (result != null && result.detail != null) {
            ErrorMessages.showError(result.errorCode);
            if (callback != null) callback.onErrorCode(result.errorCode);
        } else {
            if (callback != null) callback.onErrorCode(-1);
        }
    }
}
