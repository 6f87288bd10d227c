/*
 * Likes or unlikes a moment. likeMoment turns the boolean into a numeric flag and sends it with
 * the moment id to the momentLike path. Success or failure is reported through a
 * MomentLikeCallback without any payload.
 */
package com.nd.toy.api.image;

import cn.nd.httpcloud.async.abs.AsyncCallback;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.RequestParams;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

public final class MomentLike extends ErrorMessages {

    public static class MomentLikeRequest extends RequestParams {
        @SerializedName("moment_id")
        public long momentId;
        @SerializedName("flag")
        public long flag;

        public MomentLikeRequest(long momentId, boolean isLike) {
            this.momentId = momentId;
            // The boolean goes out as a number: true becomes flag 1 and false becomes 0.
            this.flag = isLike ? 1 : 0;
        }
    }

    public MomentLike() {
        super(ApiPaths.momentLike);
    }

    public void likeMoment(long momentId, boolean isLike, AsyncCallback callback) {
        send(new MomentLikeRequest(momentId, isLike), new MomentLikeCallback(this, callback));
    }

    @Override
    public Class<BaseResponse.Empty> getResponseClass() {
        return BaseResponse.Empty.class;
    }
}
