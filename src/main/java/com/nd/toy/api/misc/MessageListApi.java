/*
 * Fetches a list of key/value message entries from ApiPaths.userSetting and reports it through a
 * ProgressCallback. The request body is empty, and the request goes to the inherited URL. The
 * reply's "data" array is read into Response.messages and handed to MessageListCallback.
 */
package com.nd.toy.api.misc;

import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ProgressCallback;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

import java.util.ArrayList;
import java.util.List;

public final class MessageListApi extends ErrorMessages {

    public MessageListApi() {
        super(ApiPaths.userSetting);
    }

    public void fetchMessages(ProgressCallback<List<MsgEntity.KeyValue>> callback) {
        send(new Request(), new MessageListCallback(this, callback));
    }

    @Override
    public boolean isRspDataList() {
        // Answers true here, matching the "data" array that Response expects; LoginApi and
        // PhoneActionApi answer false.
        return true;
    }

    @Override
    public Class<Response> getResponseClass() {
        return Response.class;
    }

    public static class Response extends BaseResponse {

        @SerializedName("data")
        public ArrayList<MsgEntity.KeyValue> messages;

    }

    public static class Request extends BaseRequest {
        public Request() {
        }
    }
}
