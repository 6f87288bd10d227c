/*
 * Creates an alarm. setAlarm copies a MsgEntity.ToyTimer into an AlarmSetRequest, whose fields
 * Gson writes under the JSON keys named on them, and sends it with an AlarmSetCallback. The whole
 * AlarmSetResponse, carrying the "isonline" and "alarm_id" values, is then handed to the caller's
 * adapter.
 */
package com.nd.toy.api.alarm;

import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

public final class AlarmSetApi extends ErrorMessages {

    public AlarmSetApi() {
        super(ApiPaths.alarmAdd);
    }

    public void setAlarm(MsgEntity.ToyTimer timer,
            final ResultAdapter<AlarmSetResponse> callback) {
        send(new AlarmSetRequest(timer), new AlarmSetCallback(this, callback));
    }

    @Override
    public Class<AlarmSetResponse> getResponseClass() {
        return AlarmSetResponse.class;
    }

    public static class AlarmSetRequest extends BaseRequest {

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
         * Serialized as "enable" although the Java field is named enabled.
         */
        @SerializedName("enable")
        public int enabled;

        public AlarmSetRequest(MsgEntity.ToyTimer timer) {
            // A null timer leaves every field at its default (0 or null), and setAlarm still sends
            // the request.
            if (timer != null) {
                toyId = timer.toyId;
                time = timer.time;
                weekday = timer.weekday;
                tag = timer.tag;
                event = timer.event;
                enabled = timer.enable;
            }
        }
    }

    /**
     * Passed to the adapter unchanged, so callers read alarmId and online directly from it.
     */
    public static class AlarmSetResponse extends BaseResponse {

        @SerializedName("isonline")
        public int online;

        @SerializedName("alarm_id")
        public String alarmId;

    }

}
