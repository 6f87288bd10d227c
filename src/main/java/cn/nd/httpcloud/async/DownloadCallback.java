/*
 * Relays a file download's outcome to a TypedCallback: the saved file's path on success, or an
 * HTTP_RESPONSE_CODE_ERROR with the exception's code on failure.
 */
package cn.nd.httpcloud.async;

import cn.nd.httpcloud.async.abs.ErrorObject.ErrorCause;
import cn.nd.httpcloud.async.abs.TypedCallback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

final class DownloadCallback extends RequestCallBack<File> {

    final TypedCallback callback;

	DownloadCallback(TypedCallback callback) {
		super();
		this.callback = callback;
	}

	@Override
	public void onFailure(HttpException e, String msg) {
		// With no callback set, a failure is not written to the file log either.
		if(callback != null){
            callback.onError(CloudHttp.buildError(ErrorCause.HTTP_RESPONSE_CODE_ERROR, e.getExceptionCode(), null));
            cn.nd.httpcloud.utils.FileLogger.error(CloudHttp.LOG_TAG, (Object) msg);
        }
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {

	}

	@Override
	public void onStart() {

	}

	@Override
	public void onSuccess(ResponseInfo<File> result) {
		if (callback != null) {
			// result.result is the file the library saved at the path given to downloadFile.
			callback.onSuccess(result.result.getPath());
		}
	}
}
