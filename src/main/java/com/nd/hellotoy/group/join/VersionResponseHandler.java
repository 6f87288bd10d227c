/*
 * Parses the version config reply into a low and a high version for
 * AppVersionChecker.VersionCallback. An empty body or an HTTP failure calls onError. A null
 * ResponseInfo, or a body that is not a JSON object, ends without any callback.
 */
package com.nd.hellotoy.group.join;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nd.hellotoy.utils.binding.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本号的响应处理函数
 */
class VersionResponseHandler extends RequestCallBack<String> {

	final AppVersionChecker owner;
	final AppVersionChecker.VersionCallback callback;

	VersionResponseHandler(AppVersionChecker owner,
			AppVersionChecker.VersionCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		if (responseInfo == null) {
			return;
		}
		String resultStr = responseInfo.result;
		if (StringUtils.isEmpty(resultStr)) {
			if (callback != null) {
				callback.onError();
			}
			return;
		}
		try {
			JSONObject jsonData = new JSONObject(resultStr);
			if (jsonData == null) {
				if (callback != null) {
					callback.onError();
				}
				return;
			}
			// -1 marks a value that could not be read. max_ver is parsed first, so max_ver 5 with
			// min_ver "x" reports low -1 and high 5, while a bad or missing max_ver leaves both at
			// -1.
			int lowVersion = -1;
			int highVersion = -1;
			try {
				highVersion = Integer.parseInt(jsonData.optString("max_ver"));
				lowVersion = Integer.parseInt(jsonData.optString("min_ver"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (callback != null) {
				callback.onVersionRange(lowVersion, highVersion);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		if (callback != null) {
			callback.onError();
		}
	}

}
