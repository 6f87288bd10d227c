/*
 * Fetches the supported app version range from the server at ToyConfig.appVersionConfUrl and
 * reports it through VersionCallback once VersionResponseHandler has parsed the reply.
 * getLocalVersion gives the device's own version code from DeviceIdUtils, so callers can compare
 * it with the range.
 */
package com.nd.hellotoy.group.join;

import cn.nd.httpcloud.async.CloudHttp;
import com.nd.hellotoy.utils.common.DeviceIdUtils;
import com.nd.toy.api.ToyConfig;

/**
 * app版本号的检查服务
 */
public class AppVersionChecker {

	/**
	 * 版本检查回调接口
	 */
	public interface VersionCallback {
		/**
		 * Either value is -1 when VersionResponseHandler could not parse it from the reply.
		 */
		void onVersionRange(int lowVersion, int highVersion);

		void onError();
	}

	private static AppVersionChecker instance = null;

	public static AppVersionChecker getInstance() {
		if (instance == null) {
			synchronized (AppVersionChecker.class) {
				instance = new AppVersionChecker();
			}
		}
		return instance;
	}

	private AppVersionChecker() {
	}

	/**
	 * 从服务器获取app支持的版本范围
	 * 
	 * @param callback
	 */
	public void checkVersion(VersionCallback callback) {
		String url = ToyConfig.appVersionConfUrl;
		CloudHttp.getInstance().postWithCallback(url,
				new VersionResponseHandler(this, callback));
	}

	public int getLocalVersion() {
		return DeviceIdUtils.getVersionCode();
	}
}
