/*
 * Lists the available events. listEvents sends an empty EventListRequest through the inherited
 * send with an EventListCallback, and the reply's "data" array is read into
 * EventListResponse.events as MsgEntity.EventInfo entries.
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
 * Client for the event query endpoint; isRspDataList marks the reply as a list.
 */
public final class EventListApi extends ErrorMessages {

    public EventListApi() {
        super(ApiPaths.alarmQueryEvent);
    }

    public void listEvents(final ResultAdapter<ArrayList<MsgEntity.EventInfo>> callback) {
        send(new EventListRequest(), new EventListCallback(this, callback));
    }

    @Override
    public boolean isRspDataList() {
        return true;
    }

    /**
     * Must name the class that EventListCallback casts the reply to.
     */
    @Override
    public Class<EventListResponse> getResponseClass() {
        return EventListResponse.class;
    }

    public static class EventListRequest extends BaseRequest {

    }

    public static class EventListResponse extends BaseResponse {

        /**
         * events is null when the reply has no "data" key, and the callback forwards it as it is,
         * null or empty included.
         */
        @SerializedName("data")
        public ArrayList<MsgEntity.EventInfo> events;

    }

}
