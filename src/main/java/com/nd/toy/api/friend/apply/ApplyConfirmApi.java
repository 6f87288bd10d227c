/*
 * Sends an ActivityDetail unchanged to the findNewActive path. There is no request wrapper; the
 * object itself goes to send. Since getResponseClass names an EmptyResponse, ApplyConfirmCallback
 * reports only success or failure.
 */
package com.nd.toy.api.friend.apply;

import cn.nd.httpcloud.async.abs.AsyncCallback;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

public class ApplyConfirmApi extends ErrorMessages {

    public ApplyConfirmApi() {
        super(ApiPaths.findNewActive);
    }

    public void confirmApply(MsgEntity.ActivityDetail activity, AsyncCallback callback) {
        send(activity, new ApplyConfirmCallback(this, callback));
    }

    @Override
    public Class<BaseResponse.EmptyResponse> getResponseClass() {
        return BaseResponse.EmptyResponse.class;
    }
}
