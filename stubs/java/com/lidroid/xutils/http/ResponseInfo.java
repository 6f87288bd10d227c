// Stands in for xUtils 2.x com.lidroid.xutils.http.ResponseInfo: what RequestCallBack.onSuccess gets,
// the response text (send) or the saved file (download).
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {

    /**
     * Only the result here; xUtils also keeps the status code.
     */
    public final T result;

    ResponseInfo(T result) {
        this.result = result;
    }
}
