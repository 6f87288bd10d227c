/*
 * Bridges the friend-list reply to a ProgressCallback. On success it casts to FriendListResponse
 * and hands over data, which is null when the reply omits it. On error it sends code and message,
 * and with no callback both are dropped.
 */
package com.nd.toy.api.friend.apply;

import cn.nd.httpcloud.async.abs.BaseCallback;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;

import com.nd.toy.api.ProgressCallback;
import com.nd.toy.api.album.ErrorMessages;

class FriendListCallback extends BaseCallback {

    final FriendListApi api;
    final ProgressCallback callback;

    FriendListCallback(FriendListApi api, ProgressCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // Valid only while FriendListApi.getResponseClass returns FriendListResponse.
        FriendListApi.FriendListResponse res = (FriendListApi.FriendListResponse) response;
        if (callback != null) {
            callback.onSuccess(res.data);
        }
    }

    @Override
    public void onError(ErrorObject error) {
        if (callback != null) {
            callback.onFailure(error.code, ErrorMessages.getErrorMessage(error));
        }
    }
}
