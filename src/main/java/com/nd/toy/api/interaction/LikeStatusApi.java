/*
 * Asks the path in ApiPaths.fmLike for the is_like value of one media_id and delivers it through
 * LikeStatusCallback as an Integer.
 */
package com.nd.toy.api.interaction;

import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

/**
 * Queries whether a media item is liked
 */
public class LikeStatusApi extends ErrorMessages {

    public LikeStatusApi() {
        super(ApiPaths.fmLike);
    }

    /**
     * A new request and handler are made for each call. mediaId is sent unchecked.
     */
    public void queryLike(long mediaId, ResultAdapter<Integer> callback) {
        send(new LikeStatusRequest(mediaId), new LikeStatusCallback(this, callback));
    }

    @Override
    public Class<LikeStatusResponse> getResponseClass() {
        return LikeStatusResponse.class;
    }

    public static class LikeStatusRequest extends BaseRequest {
        @SerializedName("media_id")
        public long mediaId;

        public LikeStatusRequest(long mediaId) {
            this.mediaId = mediaId;
        }
    }

    /**
     * isLike is the int as sent. A reply without is_like leaves it at 0, which the callback
     * forwards as a normal value.
     */
    public static class LikeStatusResponse extends BaseResponse {
        @SerializedName("is_like")
        public int isLike;
    }
}
