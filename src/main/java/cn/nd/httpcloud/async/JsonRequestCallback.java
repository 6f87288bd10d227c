/*
 * Failures and missing replies become ErrorObjects with no ResultInfo, while a non-null body goes
 * to handleResponse together with the request that produced it.
 */
package cn.nd.httpcloud.async;

import cn.nd.httpcloud.async.abs.RequestCallback;
import cn.nd.httpcloud.async.abs.CloudRequest;
import cn.nd.httpcloud.async.abs.ErrorObject.ErrorCause;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.apache.http.NoHttpResponseException;

/**
 * Adapts the library's string callback to RequestCallback and hands the body to
 * CloudHttp.handleResponse.
 */
final class JsonRequestCallback extends RequestCallBack<String> {

		final RequestCallback callback;
		final CloudRequest request;
		JsonRequestCallback(RequestCallback callback, CloudRequest request) {
			super();
			this.callback = callback;
			this.request = request;
		}

		@Override
		public void onFailure(HttpException e, String msg) {
			if(cn.nd.httpcloud.utils.CloudUtils.isDebug()){
				cn.nd.httpcloud.utils.CloudUtils.logInfo(CloudHttp.LOG_TAG, "sendMsg onFailure",e);	
			}
			// Writes to the file log only when the library supplies a message.
			if(msg != null){
				cn.nd.httpcloud.utils.CloudUtils.logInfo(CloudHttp.LOG_TAG, "cloud request onFailure:" + msg);
				cn.nd.httpcloud.utils.FileLogger.error(CloudHttp.LOG_TAG, (Object) msg);
			}

			if(callback != null){
				ErrorCause cause ;
				// A NoHttpResponseException cause means the server closed without replying and
				// maps to NO_RESPONE. Otherwise code 0, meaning no HTTP status, maps to
				// UNKNOWN_ERROR, and any other code, such as 500, maps to
				// HTTP_RESPONSE_CODE_ERROR.
				int errCode = e.getExceptionCode();
				
				if(e.getCause() != null && e.getCause()  instanceof NoHttpResponseException ){
					cause = ErrorCause.NO_RESPONE;
				}else{
					cause = (errCode ==0)?ErrorCause.UNKNOWN_ERROR:ErrorCause.HTTP_RESPONSE_CODE_ERROR;
				}
				callback.onError(CloudHttp.buildError(cause, errCode, null));
			}
		}

		@Override
		public void onStart() {
			// Guarded for null like the other callbacks.
			if (callback != null)
				callback.onStart();
		}

		@Override
		public void onSuccess(ResponseInfo<String> result) {
			// A missing result or body gives HTTP_RESPONSE_EMPTY_CONTENT with code 0. An empty
			// string is not null, so it goes to handleResponse and fails JSON parsing there.
			if (result != null && result.result != null) {
				String jsonString = result.result;
				if(cn.nd.httpcloud.utils.CloudUtils.isDebug()){
					cn.nd.httpcloud.utils.CloudUtils.logInfo(CloudHttp.LOG_TAG, "rsp:  " + request.getClass().getSimpleName() +"  "+ jsonString);
				}
				if (callback != null)
					CloudHttp.handleResponse(request,jsonString, callback);
			} else {
				if (callback != null) {
					
					callback.onError(CloudHttp.buildError(ErrorCause.HTTP_RESPONSE_EMPTY_CONTENT, 0, null));
					cn.nd.httpcloud.utils.FileLogger.error(CloudHttp.LOG_TAG, (Object) "responseInfoEmpty");
				}

			}
		}
	}
