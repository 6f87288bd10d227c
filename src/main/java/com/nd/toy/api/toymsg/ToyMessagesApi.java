/*
 * Fetches MailRecord history for a toy from ApiPaths.vmailHistory, bounded by a max time.
 * fetchMessages builds a ToyMessagesRequest and passes it to the inherited send with a
 * ToyMessagesCallback. isRspDataList returns true, marking the reply data as a list that matches
 * ToyMessagesResponse.messages under "data".
 */
package com.nd.toy.api.toymsg;

import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

import java.util.ArrayList;

public final class ToyMessagesApi extends ErrorMessages {
    public ToyMessagesApi() {
        super(ApiPaths.vmailHistory);
    }

    public void fetchMessages(long toyId, long maxId, ResultAdapter<ArrayList<MsgEntity.MailRecord>> callback) {
        ToyMessagesRequest request = new ToyMessagesRequest(toyId, maxId);
        send(request, new ToyMessagesCallback(this, callback));
    }

    public static class ToyMessagesRequest extends BaseRequest {
        @SerializedName("toy_id")
        public long toyId;

        @SerializedName("max_time")
        public long maxTime;

        /**
         * A 0 in either argument is replaced by -1011, so neither field ever holds 0. For example,
         * (0, 0) is sent as toy_id -1011 and max_time -1011, while (5, 1700) stays (5, 1700).
         */
        public ToyMessagesRequest(long toyId, long maxTime) {
            if (toyId != 0) {
                this.toyId = toyId;
            } else {
                this.toyId = -1011;
            }

            if (maxTime != 0) {
                this.maxTime = maxTime;
            } else {
                this.maxTime = -1011;
            }
        }
    }

    public static class ToyMessagesResponse extends BaseResponse {
        @SerializedName("data")
        public ArrayList<MsgEntity.MailRecord> messages;
    }

    @Override
    public Class<ToyMessagesResponse> getResponseClass() {
        return ToyMessagesResponse.class;
    }

    @Override
    public boolean isRspDataList() {
        return true;
    }
}
