// Stands in for xUtils 2.x com.lidroid.xutils.http.HttpHandler: one request as HttpUtils runs it, on
// a pool thread, with its callbacks posted to the main thread.
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.util.EntityUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Unlike xUtils's HttpHandler, this one cannot be cancelled, paused or resumed: once queued, a
 * request runs to its end.
 */
public class HttpHandler<T> implements Runnable {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** Progress reaches the callback at most this often, and once more when complete. */
    private static final long LOADING_RATE_MILLIS = 1000;

    private final HttpClient client;
    private final HttpCache cache;
    private final HttpMethod method;
    private final String url;
    private final RequestParams params;
    private final String target;
    private final RequestCallBack<T> callback;
    private long lastLoading;

    /** target is the file a download is saved to, or null for a request whose answer is text. */
    public HttpHandler(HttpClient client, HttpCache cache, HttpMethod method, String url, RequestParams params,
                String target, RequestCallBack<T> callback) {
        this.client = client;
        this.cache = cache;
        this.method = method;
        this.url = url;
        this.params = params;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public void run() {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
            }
        });
        try {
            final T result = target == null ? (T) fetchText() : (T) download();
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(new ResponseInfo<T>(result));
                }
            });
        } catch (final HttpException e) {
            fail(e);
        } catch (IOException e) {
            fail(new HttpException(e));
        } catch (RuntimeException e) {
            fail(new HttpException(e));
        }
    }

    private String fetchText() throws IOException, HttpException {
        boolean cached = cache.isEnabled(method);
        if (cached) {
            String text = cache.get(url);
            if (text != null) {
                return text;
            }
        }
        HttpRequest request = new HttpRequest(method, url);
        if (params != null) {
            request.setEntity(params.getEntity(new RequestParams.ProgressListener() {
                @Override
                public void onProgress(long total, long current) {
                    loading(total, current, true);
                }
            }));
        }
        HttpResponse response = client.execute(request);
        HttpEntity entity = checkStatus(response);
        String text = entity == null ? null : EntityUtils.toString(entity, "UTF-8");
        if (cached && text != null) {
            cache.put(url, text);
        }
        return text;
    }

    private File download() throws IOException, HttpException {
        HttpResponse response = client.execute(new HttpRequest(HttpMethod.GET, url));
        HttpEntity entity = checkStatus(response);
        File file = new File(target);
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            EntityUtils.consume(entity);
            throw new IOException("cannot create " + dir);
        }
        long total = entity == null ? 0 : entity.getContentLength();
        long current = 0;
        OutputStream out = new FileOutputStream(file);
        try {
            if (entity != null) {
                InputStream in = entity.getContent();
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        current += n;
                        loading(total, current, false);
                    }
                } finally {
                    in.close();
                }
            }
        } finally {
            out.close();
        }
        return file;
    }

    /** A status of 300 or more fails the request with that status as the exception's code. */
    private static HttpEntity checkStatus(HttpResponse response) throws IOException, HttpException {
        StatusLine status = response.getStatusLine();
        if (status.getStatusCode() >= 300) {
            EntityUtils.consume(response.getEntity());
            throw new HttpException(status.getStatusCode(), status.getReasonPhrase());
        }
        return response.getEntity();
    }

    private void loading(final long total, final long current, final boolean isUploading) {
        long now = SystemClock.uptimeMillis();
        if (current < total && now - lastLoading < LOADING_RATE_MILLIS) {
            return;
        }
        lastLoading = now;
        post(new Runnable() {
            @Override
            public void run() {
                callback.onLoading(total, current, isUploading);
            }
        });
    }

    private void fail(final HttpException e) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(e, e.getMessage());
            }
        });
    }

    private static void post(Runnable runnable) {
        MAIN.post(runnable);
    }
}
