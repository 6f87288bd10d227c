/*
 * Turns the HTTP result of a direct URL request into ResultAdapter calls: success reports an empty
 * string and failure reports error code 0. Both outcomes are logged under the NDCloudHttp tag, and
 * a null callback only logs.
 */
package com.nd.hellotoy.group.join;

import cn.nd.httpcloud.utils.CloudUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nd.toy.api.ResultAdapter;

final class DirectUrlCallback extends RequestCallBack<String> {
	final ResultAdapter callback;

	DirectUrlCallback(ResultAdapter callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		if (callback != null) {
			callback.onSuccess("");
		}
		CloudUtils.logInfo("NDCloudHttp", "direct ok");
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		if (callback != null) {
			callback.onErrorCode(0);
		}
		CloudUtils.logInfo("NDCloudHttp", "direct fail");
	}
}
