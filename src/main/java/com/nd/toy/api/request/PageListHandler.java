/*
 * Bridges PageListApi replies to a PageCallback. A success hands over the album list, replaced by
 * an empty list when the reply carried no data. A failure hands over the text from
 * ErrorMessages.getErrorMessage together with the error code. A null callback means both outcomes
 * are dropped.
 */
package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseCallback;

import com.nd.toy.api.album.ErrorMessages;

import java.util.ArrayList;

class PageListHandler extends ResponseCallback {
    final PageListApi owner;
    final PageListApi.PageCallback callback;

    PageListHandler(PageListApi owner, PageListApi.PageCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse responseObject) {
        // The cast matches PageListApi.getResponseClass; any other response type throws
        // ClassCastException here.
        PageListApi.PageResponse response = (PageListApi.PageResponse) responseObject;
        if (callback != null) {
            if (response.items == null) {
                response.items = new ArrayList<>();
            }
            callback.onSuccess(response.items);
        }
    }

    @Override
    public void onError(ErrorObject errorObject) {
        if (callback != null) {
            callback.onError(ErrorMessages.getErrorMessage(errorObject), errorObject.code);
        }
    }
}
