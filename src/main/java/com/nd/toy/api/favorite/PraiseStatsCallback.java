/*
 * Hands a praise statistics reply to the caller's adapter. With code 0 the adapter gets the
 * response object itself and reads total, count, sendPraise and sendGreeting from it, while a null
 * reply or other code only shows an "error code" toast. Errors with a detail go to
 * ErrorMessages.showError and then to the adapter as their code, and a null object or detail gives
 * -1.
 */
package com.nd.toy.api.favorite;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseCallback;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.net.ToastUtil;

class PraiseStatsCallback extends ResponseCallback {
    final ResultAdapter callback;
    final PraiseStatsApi owner;

    PraiseStatsCallback(PraiseStatsApi praiseStatsApi, ResultAdapter resultAdapter) {
        this.owner = praiseStatsApi;
        this.callback = resultAdapter;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        PraiseStatsApi.PraiseStatsResponse statsResponse = (PraiseStatsApi.PraiseStatsResponse) response;
        if (statsResponse == null || statsResponse.code != 0) {
            ToastUtil.showMessage("error code");
        } else if (this.callback != null) {
            this.callback.onSuccess(statsResponse);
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
