/*
 * Sends fm_id, toy_id, flag and play_time to the path in ApiPaths.fmSubscribe and reports the
 * outcome through PlayRecordCallback. The reply carries only the code from BaseResponse.
 */
package com.nd.toy.api.interaction;

import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

/**
 * Sends the flag and play time of an FM channel for a toy
 */
public class PlayRecordApi extends ErrorMessages {

    public PlayRecordApi() {
        super(ApiPaths.fmSubscribe);
    }

    /**
     * flag and playTime are sent unchecked. Both ids are longs in the order fmId then toyId, so
     * swapping them still compiles.
     */
    public void recordPlay(long fmId, long toyId, int flag, int playTime, ResultAdapter<String> callback) {
        send(new PlayRecordRequest(fmId, toyId, flag, playTime), new PlayRecordCallback(this, callback));
    }

    @Override
    public Class<PlayRecordResponse> getResponseClass() {
        return PlayRecordResponse.class;
    }

    public static class PlayRecordRequest extends BaseRequest {
        @SerializedName("toy_id")
        public long toyId;

        @SerializedName("fm_id")
        public long fmId;

        @SerializedName("flag")
        public int flag;

        @SerializedName("play_time")
        public int playTime;

        /**
         * The parameter order fmId, toyId matches recordPlay, while the fields are assigned by
         * name, so the JSON keys stay correct whatever their declaration order.
         */
        public PlayRecordRequest(long fmId, long toyId, int flag, int playTime) {
            this.toyId = toyId;
            this.fmId = fmId;
            this.flag = flag;
            this.playTime = playTime;
        }
    }

    /**
     * Empty body: PlayRecordCallback reads only the code inherited from BaseResponse.
     */
    public static class PlayRecordResponse extends BaseResponse {
    }


}
