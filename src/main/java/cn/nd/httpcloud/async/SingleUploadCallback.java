/*
 * Relays a single-file upload to a TypedCallback: progress while sending, the raw reply text on
 * success, and an HTTP_RESPONSE_CODE_ERROR with the exception's code on failure.
 */
package cn.nd.httpcloud.async;

import android.util.Log;

import cn.nd.httpcloud.async.abs.ErrorObject.ErrorCause;
import cn.nd.httpcloud.async.abs.TypedCallback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

final class SingleUploadCallback extends RequestCallBack<String> {

    final TypedCallback callback;
    
    /**
     * Taken in uploadFile just before sending, in milliseconds since the epoch.
     */
    final long startTime;

	SingleUploadCallback(TypedCallback callback,long startTime) {
		super();
		this.callback = callback;
        this.startTime = startTime;
	}

	@Override
	public void onFailure(HttpException e, String msg) {
		if(callback != null){
            callback.onError(CloudHttp.buildError(ErrorCause.HTTP_RESPONSE_CODE_ERROR,e.getExceptionCode(),null));
            cn.nd.httpcloud.utils.FileLogger.error(CloudHttp.LOG_TAG, (Object) msg);
        }

	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		if(callback != null){
            callback.onProgress(total,current,isUploading);
        }
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onSuccess(ResponseInfo<String> result) {
		// A null result or body is dropped without calling the callback, so the caller hears
		// nothing.
		if(result != null && result.result != null){
            long endTime = System.currentTimeMillis();
            // Elapsed milliseconds for the whole upload; for example, a start of 1000 and an end
            // of 3500 log 2500.
            long sendTime = endTime - startTime;
            Log.i("sendtime","endtime :"+sendTime);
			if(callback != null){
                callback.onSuccess(result.result);
            }
		}
	}
}
