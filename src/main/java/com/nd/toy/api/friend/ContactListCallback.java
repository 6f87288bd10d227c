/*
 * Adapts the framework's callbacks for the contact-list request to the caller's ProgressCallback.
 * On success the parsed ContactListResponse passes through unchanged. On failure the caller gets
 * the error code and a message from ErrorMessages.getErrorMessage.
 */
package com.nd.toy.api.friend;

import cn.nd.httpcloud.async.abs.BaseCallback;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;

import com.nd.toy.api.ProgressCallback;
import com.nd.toy.api.album.ErrorMessages;

class ContactListCallback extends BaseCallback {

    final ContactListApi api;
    final ProgressCallback callback;

    ContactListCallback(ContactListApi api, ProgressCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The cast holds only while ContactListApi.getResponseClass returns this type.
        ContactListApi.ContactListResponse contacts = (ContactListApi.ContactListResponse) response;
        callback.onSuccess(contacts);
    }

    @Override
    public void onError(ErrorObject error) {
        callback.onFailure(error.code, ErrorMessages.getErrorMessage(error));
    }
}
