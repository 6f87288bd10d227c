package com.nd.toy.api.nearby;

import cn.nd.httpcloud.async.abs.ApiCallback;
import cn.nd.httpcloud.async.abs.ApiResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.RequestListener;

/**
 * Forwards the outcome to a RequestListener without any payload, since the reply is empty.
 */
class LocationReportCallback extends ApiCallback{
	final LocationReport owner;
	final RequestListener callback;

	LocationReportCallback(LocationReport owner, RequestListener callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(ApiResponse response) {
		if(callback != null){
			callback.onSuccess();
		}
	}

	@Override
	public void onFailure(ErrorObject errorObject) {
		if(callback != null){
			// The whole error object is handed on unchanged.
			callback.onError(errorObject);
		}
	}
}
