/*
 * Maps the reply to CommentListApi.fetchComments onto a ResultAdapter. With code 0 the whole
 * CommentListResponse is passed on, and the caller reads page, count and contents itself.
 */
package com.nd.toy.api.interaction;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseHandler;

import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

class CommentListCallback extends ResponseHandler {

    final CommentListApi owner;
    final ResultAdapter<CommentListApi.CommentListResponse> callback;

    CommentListCallback(CommentListApi owner, ResultAdapter<CommentListApi.CommentListResponse> callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The cast assumes a CommentListResponse arrives. Any other subtype throws
        // ClassCastException before any callback runs.
        CommentListApi.CommentListResponse result = (CommentListApi.CommentListResponse) response;
        // A nonzero code or a null response shows a toast and reports the code, or -1 when
        // there is no response.
        if (result != null && result.code == 0) {
            if (callback != null) callback.onSuccess(result);
        } else {
            ToastUtil.showMessage("error code");
            if (callback != null) callback.onErrorCode(result != null ? result.code : -1);
        }
    }

    @Override
    public void onError(ErrorObject result) {
        // Both a non-null error and a non-null detail are needed to show a message through
        // ErrorMessages.showError and forward errorCode. Any other case reports only -1.
        if (result != null && result.detail != null) {
            ErrorMessages.showError(result.errorCode);
            if (callback != null) callback.onErrorCode(result.errorCode);
        } else {
            if (callback != null) callback.onErrorCode(-1);
        }
    }
}
