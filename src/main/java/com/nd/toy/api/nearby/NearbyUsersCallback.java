/*
 * Turns a NearbyUsers reply into ResultAdapter calls. Success delivers the parsed UsersResponse.
 * Failure delivers only the numeric error code through onErrorCode, with no message text. A null
 * listener receives nothing.
 */
package com.nd.toy.api.nearby;

import cn.nd.httpcloud.async.abs.ApiCallback;
import cn.nd.httpcloud.async.abs.ApiResponse;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;

import com.nd.toy.api.ResultAdapter;

class NearbyUsersCallback extends ApiCallback{
	final NearbyUsers owner;
	final ResultAdapter<NearbyUsers.UsersResponse> listener;

	NearbyUsersCallback(NearbyUsers owner, ResultAdapter<NearbyUsers.UsersResponse> listener) {
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public void onSuccess(BaseResponse response) {
		NearbyUsers.UsersResponse ur = (NearbyUsers.UsersResponse) response;
		if(listener != null){
			listener.onSuccess(ur);
		}
	}

	@Override
	public void onError(ErrorObject errorObject) {
		if(listener != null){
			listener.onErrorCode(errorObject.code);
		}
	}
}
