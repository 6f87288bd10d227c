// Stands in for xUtils 2.x com.lidroid.xutils.http.callback.RequestCallBack: the callbacks of one
// request, all called on the main thread (onStart before the request, onLoading while a body goes up
// or a download comes down, then onSuccess or onFailure).
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {

    public void onStart() {
    }

    public void onLoading(long total, long current, boolean isUploading) {
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}
