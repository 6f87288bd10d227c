/*
 * Adapts the library's success and error callbacks for ContactList to ContactListListener. On
 * success it hands over the parsed contact list; on failure it passes readable text and the
 * numeric error code.
 */
package com.nd.toy.api.message;

import cn.nd.httpcloud.async.abs.ApiCallback;
import cn.nd.httpcloud.async.abs.ApiResponse;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;

import com.nd.toy.api.album.ErrorMessages;

class ContactListCallback extends ApiCallback {
	final ContactList owner;
	final ContactList.ContactListListener listener;

	ContactListCallback(ContactList owner, ContactList.ContactListListener listener) {
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public void onSuccess(BaseResponse response) {
		// The cast depends on ContactList.getResponseClass naming ContactListResponse as the type
		// to parse into.
		ContactList.ContactListResponse res = (ContactList.ContactListResponse) response;
		if(listener != null){
			listener.onSuccess(res.contacts);
		}
	}

	@Override
	public void onError(ErrorObject errorObject) {
		// Turns the error object into display text through ErrorMessages.getErrorMessage and
		// passes its code alongside.
		listener.onError(ErrorMessages.getErrorMessage(errorObject), errorObject.code);
	}
}
