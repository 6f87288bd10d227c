/*
 * Asks the path in ApiPaths.fmFav for the is_fav value of one media_id and delivers it as an
 * Integer through FavoriteStatusCallback, which casts the reply to FavoriteStatusResponse.
 */
package com.nd.toy.api.interaction;

import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

/**
 * Queries whether a media item is favorited
 */
public class FavoriteStatusApi extends ErrorMessages {

    public FavoriteStatusApi() {
        super(ApiPaths.fmFav);
    }

    /**
     * A new request and handler are built for each call, so two queries in flight do not share
     * state.
     */
    public void queryFavorite(long mediaId, ResultAdapter<Integer> callback) {
        send(new FavoriteStatusRequest(mediaId), new FavoriteStatusCallback(this, callback));
    }

    @Override
    public Class<FavoriteStatusResponse> getResponseClass() {
        return FavoriteStatusResponse.class;
    }

    public static class FavoriteStatusRequest extends BaseRequest {
        @SerializedName("media_id")
        public long mediaId;

        public FavoriteStatusRequest(long mediaId) {
            this.mediaId = mediaId;
        }
    }

    /**
     * isFav holds the int as sent. A reply without is_fav leaves it at 0, which the callback
     * passes on like any other value.
     */
    public static class FavoriteStatusResponse extends BaseResponse {
        @SerializedName("is_fav")
        public int isFav;
    }


}
