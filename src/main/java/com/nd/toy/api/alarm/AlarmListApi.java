/*
 * Fetches the alarm event list. listAlarms sends an empty request through the inherited send with
 * an AlarmListCallback, and the reply's "data" array is read into AlarmListResponse.alarms, which
 * the callback passes on as MsgEntity.EventInfo entries.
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
 * Client for the alarm event list endpoint; isRspDataList marks the reply as a list.
 */
public final class AlarmListApi extends ErrorMessages {

    public AlarmListApi() {
        super(ApiPaths.alarmEventList);
    }

    public void listAlarms(final ResultAdapter<ArrayList<MsgEntity.EventInfo>> callback) {
        send(new AlarmListRequest(), new AlarmListCallback(this, callback));
    }

    @Override
    public boolean isRspDataList() {
        return true;
    }

    @Override
    public Class<AlarmListResponse> getResponseClass() {
        return AlarmListResponse.class;
    }

    /**
     * Has no fields of its own, so the request adds no parameters to what BaseRequest holds.
     */
    public static class AlarmListRequest extends BaseRequest {

    }

    public static class AlarmListResponse extends BaseResponse {

        @SerializedName("data")
        public ArrayList<MsgEntity.EventInfo> alarms;

    }

}
