/*
 * Passes the outcome of a ContactListApi request to a ProgressCallback: on success the whole
 * parsed result goes on, and on failure the error code goes on with the message ErrorMessages
 * builds from the error.
 */
package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.RequestCallback;
import cn.nd.httpcloud.async.abs.ResponseData;

import com.nd.toy.api.ProgressCallback;
import com.nd.toy.api.album.ErrorMessages;

class ContactListListener extends RequestCallback {

    final ContactListApi owner;

    final ProgressCallback callback;

    ContactListListener(final ContactListApi owner, final ProgressCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The cast assumes a ContactListResult, the class that ContactListApi.getResponseClass
        // names.
        ContactListApi.ContactListResult data = (ContactListApi.ContactListResult) response;
        callback.onSuccess(data);
    }

    @Override
    public void onError(ErrorObject error) {
        callback.onFailure(error.errorCode, ErrorMessages.getErrorMessage(error));
    }
}
