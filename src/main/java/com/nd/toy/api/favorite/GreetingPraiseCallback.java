/*
 * Turns the reply to a greeting praise into a call on the caller's adapter. A reply with code 0
 * gives the adapter the literal "suc", while a null reply or any other code only shows an "error
 * code" toast. Errors with a detail go through ErrorMessages.showError and then to the adapter as
 * their code. A missing error object or detail gives the adapter -1.
 */
package com.nd.toy.api.favorite;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseCallback;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.net.ToastUtil;

class GreetingPraiseCallback extends ResponseCallback {
    /**
     * May be null; each call on it is guarded.
     */
    final ResultAdapter callback;
    final GreetingPraiseApi owner;

    GreetingPraiseCallback(GreetingPraiseApi greetingPraiseApi, ResultAdapter resultAdapter) {
        this.owner = greetingPraiseApi;
        this.callback = resultAdapter;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        GreetingPraiseApi.GreetingPraiseResponse praiseResponse = (GreetingPraiseApi.GreetingPraiseResponse) response;
        if (praiseResponse == null || praiseResponse.code != 0) {
            ToastUtil.showMessage("error code");
        } else if (this.callback != null) {
            this.callback.onSuccess("suc");
        }
    }

    @Override
    public void onError(ErrorObject errorObject) {
        if (errorObject == null || errorObject.detail == null) {
            if (this.callback != null) {
                this.callback.onErrorCode(-1);
            }
            return;
        }
        ErrorMessages.showError(errorObject.errorCode);
        if (this.callback != null) {
            this.callback.onErrorCode(errorObject.errorCode);
        }
    }
}
