/*
 * Relays a LocationReport outcome to the AsyncTaskCallback supplied with the request. On failure
 * it passes the raw ErrorObject, so the caller reads the code and message itself.
 */
package com.nd.toy.api.nearby;

import cn.nd.httpcloud.async.abs.ApiCallback;
import cn.nd.httpcloud.async.abs.ApiResponse;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.AsyncTaskCallback;

/**
 * Forwards the outcome to an AsyncTaskCallback without any payload, since the reply is empty.
 */
class LocationReportCallback extends ApiCallback{
	final LocationReport owner;
	final AsyncTaskCallback callback;

	LocationReportCallback(LocationReport owner, AsyncTaskCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(BaseResponse response) {
		if(callback != null){
			callback.onSuccess();
		}
	}

	@Override
	public void onError(ErrorObject errorObject) {
		if(callback != null){
			// Both handlers check for a null callback first, so a report sent with a null callback
			// simply drops its result.
			callback.onFailure(errorObject);
		}
	}
}
