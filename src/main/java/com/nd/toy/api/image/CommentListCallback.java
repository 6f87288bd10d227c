/*
 * Adapts the HTTP layer's callback to a ProgressCallback for one page of comments. Success casts
 * the reply to CommentListResponse and passes on its list, or an empty list when the list is
 * absent. Failure passes the code and the text that ErrorMessages.getErrorMessage chooses.
 */
package com.nd.toy.api.image;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.HttpCallback;

import com.nd.toy.api.ProgressCallback;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.entity.MomentItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Delivers a page of a moment's comments to the callback and never passes null. A missing list
 * becomes empty.
 */
class CommentListCallback extends HttpCallback {

    final CommentList owner;
    final ProgressCallback<List<MomentItem.MomentComment>> callback;

    CommentListCallback(CommentList owner, ProgressCallback<List<MomentItem.MomentComment>> callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The cast holds only when the request's response class is CommentListResponse; any other
        // type throws ClassCastException here.
        CommentList.CommentListResponse r = (CommentList.CommentListResponse) response;
        if (callback != null) {
            if (r.data == null) {
                callback.onSuccess(new ArrayList<MomentItem.MomentComment>());
            } else {
                callback.onSuccess(r.data);
            }
        }
    }

    @Override
    public void onError(ErrorObject error) {
        // With a null callback, both outcomes do nothing.
        if (callback != null) {
            callback.onFailure(error.code, ErrorMessages.getErrorMessage(error));
        }
    }
}
