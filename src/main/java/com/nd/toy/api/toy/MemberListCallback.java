/*
 * Passes a member list reply to a ProgressCallback as the full MemberListResponse after a cast,
 * leaving its data field untouched. Errors are reported as the code plus a message from
 * ErrorMessages.getErrorMessage.
 */
package com.nd.toy.api.toy;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.HttpCallback;

import com.nd.toy.api.ProgressCallback;
import com.nd.toy.api.album.ErrorMessages;

class MemberListCallback extends HttpCallback {

    final MemberList owner;
    final ProgressCallback callback;

    MemberListCallback(MemberList owner, ProgressCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        MemberList.MemberListResponse r = (MemberList.MemberListResponse) response;
        if (callback != null) {
            // Unlike ApplyListCallback, a missing data list is not replaced, so callers may see
            // data == null.
            callback.onSuccess(r);
        }
    }

    @Override
    public void onError(ErrorObject error) {
        if (callback != null) {
            callback.onFailure(error.code, ErrorMessages.getErrorMessage(error));
        }
    }
}
