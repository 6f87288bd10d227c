/*
 * Changes an event's url and description. updateEvent sends the event id, url and desc under
 * "event_id", "url" and "desc" with an EventUpdateCallback, and the empty reply leads to a fixed
 * success string for the caller.
 */
package com.nd.toy.api.alarm;

import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

public final class EventUpdateApi extends ErrorMessages {

    public EventUpdateApi() {
        super(ApiPaths.alarmModifyEvent);
    }

    public void updateEvent(int event_id, String url, String desc, final ResultAdapter<String> callback) {
        send(new EventUpdateRequest(event_id, url, desc), new EventUpdateCallback(this, callback));
    }

    /**
     * The callback casts the reply to this class, so the two must match.
     */
    @Override
    public Class<EventUpdateResponse> getResponseClass() {
        return EventUpdateResponse.class;
    }

    public static class EventUpdateRequest extends BaseRequest {

        @SerializedName("event_id")
        public int eventId;

        @SerializedName("url")
        public String url;

        @SerializedName("desc")
        public String desc;

        /**
         * Values are stored as given, with no checks on them.
         */
        public EventUpdateRequest(int event_id, String url, String desc) {
            this.eventId = event_id;
            this.url = url;
            this.desc = desc;
        }
    }

    public static class EventUpdateResponse extends BaseResponse {

    }

}
