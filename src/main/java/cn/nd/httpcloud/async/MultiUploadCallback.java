/*
 * Relays a multi-file upload to a RequestCallback. Progress is forwarded as it arrives, and the
 * reply body is decoded straight into the request's response class, without the id/result envelope
 * that handleResponse expects.
 */
package cn.nd.httpcloud.async;

import cn.nd.httpcloud.async.abs.RequestCallback;
import cn.nd.httpcloud.async.abs.CloudRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject.ErrorCause;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

final class MultiUploadCallback extends RequestCallBack<String> {

    final RequestCallback callback;

    final CloudRequest request;

	MultiUploadCallback(RequestCallback callback,CloudRequest request) {
		super();
		this.callback = callback;
        this.request = request;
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
		// Passes the library's byte counts through unchanged, for example total 2048 and current
		// 512 part way through.
		if(callback != null){
            callback.onProgress(total,current,isUploading);
        }
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onSuccess(ResponseInfo<String> result) {
        // A null result or body is dropped, so the caller gets neither a response nor an error.
        if(result != null && result.result!=null){
            String jsonString = result.result;
            if(callback != null){
                try {
                    // The whole body is wrapped as {"data": body} whether or not the request
                    // returns a list, so wrapListData's data-field check always applies; its
                    // RuntimeException is caught below.
                    jsonString = CloudHttp.wrapListData(jsonString,request);
                    BaseResponse rsp = new Gson().fromJson(jsonString, request.getResponseClass());
                    // onPostRsp gets the raw body, not the wrapped text.
                    rsp.onPostRsp(result.result);
                    // No ResultInfo exists on this path, so the callback receives null.
                    callback.onResponse(rsp,null);
                } catch (Exception e) {
                    // Any failure here, including a null from Gson that makes onPostRsp throw,
                    // becomes BUSINESS_RESPONSE_DATA_ERROR with code 0.
                    callback.onError(CloudHttp.buildError(ErrorCause.BUSINESS_RESPONSE_DATA_ERROR, 0, null));
                }
            }
        }
	}

}
