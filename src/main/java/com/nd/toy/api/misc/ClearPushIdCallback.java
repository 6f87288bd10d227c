/*
 * Reports the result of clearing the push id to a ResultAdapter<String>: it delivers "suc" on code
 * 0 and shows a toast for any other outcome of a received reply.
 */
package com.nd.toy.api.misc;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseCallback;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

class ClearPushIdCallback extends ResponseCallback {

    final ClearPushIdApi outer;
    final ResultAdapter<String> callback;

    ClearPushIdCallback(final ClearPushIdApi outer,
                        final ResultAdapter<String> callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse rspMsg) {
        final ClearPushIdApi.Response resp = (ClearPushIdApi.Response) rspMsg;
        // A null reply or a nonzero code shows a toast and leaves the adapter uncalled, so the
        // caller hears back only on success.
        if (resp == null || resp.code != 0) {
            ToastUtil.showMessage("RspClearJpushIdPair code error");
        } else if (callback != null) {
            callback.onSuccess("suc");
        }
    }

    @Override
    public void onError(ErrorObject errorObject) {
        // errors are not reported to the caller
        if (errorObject != null && errorObject.message != null) {
        }
    }
}
