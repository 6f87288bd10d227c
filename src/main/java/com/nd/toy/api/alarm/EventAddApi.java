/*
 * Registers a new event from a url and a description. addEvent sends them as "url" and "desc" with
 * an EventAddCallback, and the server's "event_id" is read into EventAddResponse.eventId and
 * passed to the caller as an Integer.
 */
package com.nd.toy.api.alarm;

import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

public final class EventAddApi extends ErrorMessages {

    public EventAddApi() {
        super(ApiPaths.alarmAddEvent);
    }

    public void addEvent(String url, String desc, final ResultAdapter<Integer> callback) {
        send(new EventAddRequest(url, desc), new EventAddCallback(this, callback));
    }

    @Override
    public Class<EventAddResponse> getResponseClass() {
        return EventAddResponse.class;
    }

    public static class EventAddRequest extends BaseRequest {

        @SerializedName("url")
        public String url;

        @SerializedName("desc")
        public String desc;

        public EventAddRequest(String url, String desc) {
            this.url = url;
            this.desc = desc;
        }
    }

    public static class EventAddResponse extends BaseResponse {

        /**
         * Stays 0 if the reply has no "event_id" key, since a missing int keeps its default.
         */
        @SerializedName("event_id")
        public int eventId;

    }

}
