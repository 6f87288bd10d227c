/*
 * Deletes an event by id. removeEvent puts the int id under "event_id" and sends it with an
 * EventRemoveCallback, which reports success as the fixed string "suc" because the reply has no
 * fields beyond BaseResponse.
 */
package com.nd.toy.api.alarm;

import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

public final class EventRemoveApi extends ErrorMessages {

    public EventRemoveApi() {
        super(ApiPaths.alarmDeleteEvent);
    }

    public void removeEvent(int event_id, final ResultAdapter<String> callback) {
        send(new EventRemoveRequest(event_id), new EventRemoveCallback(this, callback));
    }

    /**
     * EventRemoveCallback casts the reply to this class, so the two must agree.
     */
    @Override
    public Class<EventRemoveResponse> getResponseClass() {
        return EventRemoveResponse.class;
    }

    public static class EventRemoveRequest extends BaseRequest {

        @SerializedName("event_id")
        public int eventId;

        public EventRemoveRequest(int event_id) {
            this.eventId = event_id;
        }
    }

    public static class EventRemoveResponse extends BaseResponse {

    }

}
