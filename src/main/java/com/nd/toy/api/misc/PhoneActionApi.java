/*
 * Sends a phone-number action to ApiPaths.authCode on ToyConfig.serverUrl. sendAction fills in
 * phone and action through the constructor and sets topic afterwards. It then sends the Request
 * with a PhoneActionCallback, and the reply is read as the empty Response.
 */
package com.nd.toy.api.misc;

import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.ToyConfig;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

public final class PhoneActionApi extends ErrorMessages {

    public PhoneActionApi() {
        super(ApiPaths.authCode);
    }

    @Override
    protected String getUrl() {
        return ToyConfig.serverUrl;
    }

    public void sendAction(final String phone, final String action, final String topic, final ResultAdapter<String> callback) {
        final Request request = new Request(phone, action);
        // topic is not a constructor argument, so it has to be set before send; otherwise it stays
        // null in the request.
        request.topic = topic;
        send(request, new PhoneActionCallback(this, callback));
    }

    @Override
    public boolean isRspDataList() {
        return false;
    }

    @Override
    public Class<Response> getResponseClass() {
        return Response.class;
    }

    public static class Response extends BaseResponse {

    }

    public static class Request extends BaseRequest {

        public Request(String phone, String action) {
            this.phone = phone;
            this.action = action;
        }

        @SerializedName("topic")
        public String topic;

        @SerializedName("phone")
        public String phone;

        @SerializedName("action")
        public String action;

    }
}
