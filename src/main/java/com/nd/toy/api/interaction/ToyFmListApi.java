/*
 * Asks the path in ApiPaths.fmQuerySub for the fm details tied to one toy_id and delivers the list
 * through ToyFmListCallback. isRspDataList returns true, and the list is read into the response's
 * data field.
 */
package com.nd.toy.api.interaction;

import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

import java.util.ArrayList;

public class ToyFmListApi extends ErrorMessages {

    public ToyFmListApi() {
        super(ApiPaths.fmQuerySub);
    }

    /**
     * toyId is sent unchecked. A new request and handler are built for each call.
     */
    public void fetchFmList(long toyId, ResultAdapter<ArrayList<MsgEntity.FmDetail>> callback) {
        send(new ToyFmListRequest(toyId), new ToyFmListCallback(this, callback));
    }

    /**
     * The reply's data is a list, read into the response's "data" field.
     */
    @Override
    public boolean isRspDataList() {
        return true;
    }

    @Override
    public Class<ToyFmListResponse> getResponseClass() {
        return ToyFmListResponse.class;
    }

    public static class ToyFmListRequest extends BaseRequest {
        @SerializedName("toy_id")
        public long toyId;

        public ToyFmListRequest(long toyId) {
            this.toyId = toyId;
        }
    }

    /**
     * data stays null when the reply has no data key. The callback passes it on unchanged in that
     * case.
     */
    public static class ToyFmListResponse extends BaseResponse {
        @SerializedName("data")
        public ArrayList<MsgEntity.FmDetail> data;
    }

}
