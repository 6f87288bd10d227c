/*
 * Asks the path in ApiPaths.fmSubCount for the cnt value of one fm_id and delivers it through
 * PlayCountCallback as an Integer.
 */
package com.nd.toy.api.interaction;

import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

/**
 * Fetches the count for an FM channel
 */
public class PlayCountApi extends ErrorMessages {

    public PlayCountApi() {
        super(ApiPaths.fmSubCount);
    }

    /**
     * fmId is sent as given. Each call builds its own request and handler.
     */
    public void fetchPlayCount(long fmId, ResultAdapter<Integer> callback) {
        send(new PlayCountRequest(fmId), new PlayCountCallback(this, callback));
    }

    @Override
    public Class<PlayCountResponse> getResponseClass() {
        return PlayCountResponse.class;
    }

    public static class PlayCountRequest extends BaseRequest {
        @SerializedName("fm_id")
        public long fmId;

        public PlayCountRequest(long fmId) {
            this.fmId = fmId;
        }
    }

    /**
     * cnt is read as an int. A reply without cnt leaves it at 0, which is indistinguishable from a
     * real zero.
     */
    public static class PlayCountResponse extends BaseResponse {
        @SerializedName("cnt")
        public int cnt;
    }

}
