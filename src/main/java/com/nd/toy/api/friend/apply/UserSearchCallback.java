/*
 * Unwraps a UserSearchResponse into its User list for the caller's ProgressCallback, or forwards
 * the error code and message. With a null callback nothing is reported.
 */
package com.nd.toy.api.friend.apply;

import cn.nd.httpcloud.async.abs.BaseCallback;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;

import com.nd.toy.api.ProgressCallback;
import com.nd.toy.api.album.ErrorMessages;

class UserSearchCallback extends BaseCallback {

    final UserSearchApi api;
    final ProgressCallback callback;

    UserSearchCallback(UserSearchApi api, ProgressCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // Relies on UserSearchApi.getResponseClass. data is handed over as is, so an omitted field
        // arrives as null rather than as an empty list.
        UserSearchApi.UserSearchResponse res = (UserSearchApi.UserSearchResponse) response;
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
