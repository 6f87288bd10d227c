/*
 * Sends each request unchanged and, when that attempt throws or gets a non-success response,
 * retries it once if its host has an entry in a map loaded from shared preferences under
 * "dnsconfig". The retry swaps the host for the first comma-separated address in that entry, and
 * the retry's response wins when there is one.
 */
package com.ximalaya.ting.android.opensdk.httputil;

import android.content.Context;

import com.ximalaya.ting.android.opensdk.util.Logger;
import com.ximalaya.ting.android.opensdk.util.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpDNSInterceptor implements Interceptor {

	/**
	 * Maps host to a comma-separated list of addresses; stays empty when no context is given.
	 */
	private HashMap<String, String> map;

	public HttpDNSInterceptor(Context context) {
		map = new HashMap<String, String>();
		if (context != null) {
			map = SharedPreferencesUtil.getInstance(context).getHashMapByKey("dnsconfig");
		}
	}

	@Override
	public Response intercept(Interceptor.Chain chain) throws IOException {
		Request request = chain.request();
		HttpUrl url = request.url();
		String urlstr = url.toString();
		String host = url.host();
		Response response = null;
		try {
			// Exceptions are swallowed so the fallback below can run, leaving response null.
			response = chain.proceed(request);
		} catch (Exception e) {
			// 请求失败时下面改用备用地址重试
		}

		Logger.d("HttpDNSInterceptor", ":host=" + host);

		// Retries only on failure and only for mapped hosts; otherwise the first response, or
		// null, goes through.
		if ((null == response || !response.isSuccessful()) && map.containsKey(host)) {
			Request.Builder build = request.newBuilder();
			String[] split = map.get(host).split(",");// 逗号分隔的地址列表，取第一个
			Logger.d("HttpDNSInterceptor", split[0]);
			build.url(urlstr.replaceFirst(host, split[0]));
			try {
				Response retryResponse = chain.proceed(build.build());
				if (retryResponse != null) {
					response = retryResponse;
				}
			} catch (Exception e) {
				// 重试失败时抛出异常
				response = null;
			}
		}
		// Null here means the first call threw and either no retry ran or the retry also threw;
		// OkHttp needs a response or an exception.
		if (null == response) {
			throw new IOException("application interceptor returned null");
		}
		return response;
	}

}
