/*
 * Modifies an existing alarm. updateAlarm copies a MsgEntity.AlarmRecord, including its alarm id,
 * into an AlarmUpdateRequest and sends it with an AlarmUpdateCallback. Because the reply carries
 * nothing beyond BaseResponse, success is reported to the caller as a fixed string.
 */
package com.nd.toy.api.alarm;

import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

public final class AlarmUpdateApi extends ErrorMessages {

    public AlarmUpdateApi() {
        super(ApiPaths.alarmModify);
    }

    public void updateAlarm(MsgEntity.AlarmRecord record, final ResultAdapter<String> callback) {
        send(new AlarmUpdateRequest(record), new AlarmUpdateCallback(this, callback));
    }

    @Override
    public Class<AlarmUpdateResponse> getResponseClass() {
        return AlarmUpdateResponse.class;
    }

    public static class AlarmUpdateRequest extends BaseRequest {

        /**
         * Identifies which alarm to change; the remaining fields use the same JSON keys as the
         * request in AlarmSetApi.
         */
        @SerializedName("alarm_id")
        public String alarmId;

        @SerializedName("toy_id")
        public long toyId;

        @SerializedName("time")
        public long time;

        @SerializedName("weekday")
        public String weekday;

        @SerializedName("tag")
        public String tag;

        @SerializedName("event")
        public int event;

        /**
         * Written as "enable" in JSON and taken from the record's enable field.
         */
        @SerializedName("enable")
        public int enabled;

        public AlarmUpdateRequest(MsgEntity.AlarmRecord record) {
            // A null record leaves all fields at their defaults, and the request is sent anyway.
            if (record != null) {
                alarmId = record.alarmId;
                toyId = record.toyId;
                time = record.time;
                weekday = record.weekday;
                tag = record.tag;
                event = record.event;
                enabled = record.enable;
            }
        }
    }

    public static class AlarmUpdateResponse extends BaseResponse {

    }

}
