/*
 * Queries the alarms set for one toy. listAlarmsByToy puts the toy id into the request's "toy_id"
 * field and sends it with an AlarmListByToyCallback, which receives the reply's "data" array as a
 * list of MsgEntity.AlarmRecord.
 */
package com.nd.toy.api.alarm;

import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

import java.util.ArrayList;

/**
 * Client for querying the alarms of one toy; isRspDataList marks the reply as a list of records.
 */
public final class AlarmListByToyApi extends ErrorMessages {

    public AlarmListByToyApi() {
        super(ApiPaths.alarmQuery);
    }

    public void listAlarmsByToy(long toy_id, final ResultAdapter<ArrayList<MsgEntity.AlarmRecord>> callback) {
        send(new AlarmListByToyRequest(toy_id), new AlarmListByToyCallback(this, callback));
    }

    @Override
    public boolean isRspDataList() {
        return true;
    }

    /**
     * The callback casts the reply to this type, so returning any other class would make that cast
     * fail.
     */
    @Override
    public Class<AlarmListByToyResponse> getResponseClass() {
        return AlarmListByToyResponse.class;
    }

    public static class AlarmListByToyRequest extends BaseRequest {

        @SerializedName("toy_id")
        public long toyId;

        public AlarmListByToyRequest(long toy_id) {
            this.toyId = toy_id;
        }
    }

    public static class AlarmListByToyResponse extends BaseResponse {

        /**
         * Gson fills alarms from the "data" key; it stays null when the key is absent, a case the
         * callback checks for.
         */
        @SerializedName("data")
        public ArrayList<MsgEntity.AlarmRecord> alarms;

    }

}
