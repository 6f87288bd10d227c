/*
 * Deletes one alarm by its id. deleteAlarm wraps the id in an AlarmDeleteRequest and passes it to
 * the inherited send, together with an AlarmDeleteCallback that turns the reply into either a
 * String result or an error code.
 */
package com.nd.toy.api.alarm;

import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

public final class AlarmDeleteApi extends ErrorMessages {

    public AlarmDeleteApi() {
        super(ApiPaths.alarmDelete);
    }

    public void deleteAlarm(String alarm_id, final ResultAdapter<String> callback) {
        send(new AlarmDeleteRequest(alarm_id), new AlarmDeleteCallback(this, callback));
    }

    /**
     * AlarmDeleteCallback casts the reply to this class, so the two must stay in step or that cast
     * fails.
     */
    @Override
    public Class<AlarmDeleteResponse> getResponseClass() {
        return AlarmDeleteResponse.class;
    }

    public static class AlarmDeleteRequest extends BaseRequest {

        @SerializedName("alarm_id")
        public String alarmId;

        public AlarmDeleteRequest(String alarm_id) {
            this.alarmId = alarm_id;
        }
    }

    public static class AlarmDeleteResponse extends BaseResponse {

    }
}
