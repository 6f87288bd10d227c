// Stands in for xUtils 2.x com.lidroid.xutils.HttpUtils (the library is served by no registry): sends
// requests and downloads files through one httpclient 4 client, three at a time on pool threads, and
// hands the results to RequestCallBack on the main thread.
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpCache;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.impl.conn.SchemeRegistryFactory;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class HttpUtils {

    public static final HttpCache sHttpCache = new HttpCache();

    private static final int DEFAULT_TIMEOUT_MILLIS = 15 * 1000;
    private static final int THREAD_POOL_SIZE = 3;

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(THREAD_POOL_SIZE,
            new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "HttpUtils");
                    thread.setDaemon(true);
                    return thread;
                }
            });

    private final DefaultHttpClient httpClient;

    public HttpUtils() {
        PoolingClientConnectionManager manager = new PoolingClientConnectionManager(SchemeRegistryFactory.createDefault());
        manager.setDefaultMaxPerRoute(THREAD_POOL_SIZE);
        // Unlike xUtils, this client gets no retry handler, gzip support or user agent, so a
        // failed request is not retried.
        httpClient = new DefaultHttpClient(manager);
        HttpParams params = httpClient.getParams();
        HttpConnectionParams.setConnectionTimeout(params, DEFAULT_TIMEOUT_MILLIS);
        HttpConnectionParams.setSoTimeout(params, DEFAULT_TIMEOUT_MILLIS);
        HttpProtocolParams.setContentCharset(params, "UTF-8");
    }

    public HttpClient getHttpClient() {
        return httpClient;
    }

    /** The answer reaches callback.onSuccess as the response text (the callback's T is String). */
    public <T> HttpHandler<T> send(HttpMethod method, String url, RequestParams params, RequestCallBack<T> callback) {
        return start(method, url, params, null, callback);
    }

    /** Saves what url answers to the file target, which reaches callback.onSuccess. */
    public HttpHandler<File> download(String url, String target, RequestCallBack<File> callback) {
        return start(HttpMethod.GET, url, null, target, callback);
    }

    private <T> HttpHandler<T> start(HttpMethod method, String url, RequestParams params, String target,
                                     RequestCallBack<T> callback) {
        HttpHandler<T> handler = new HttpHandler<T>(httpClient, sHttpCache, method, url, params, target, callback);
        EXECUTOR.execute(handler);
        return handler;
    }
}
