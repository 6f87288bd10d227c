/*
 * Sends a toy id and a target id to ApiPaths.contactDelete and reads a list of
 * MsgEntity.ContactInfo back. fetchTargetItems builds the TargetItemsRequest, whose longs go out
 * under "toy_id" and "target_id", and passes it to the inherited send with a TargetItemsCallback.
 * isRspDataList returns true, marking the reply data as a list that matches
 * TargetItemsResponse.items keyed "data", which the callback forwards.
 */
package com.nd.toy.api.toymsg;

import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

import java.util.ArrayList;

public final class TargetItemsApi extends ErrorMessages {
    public TargetItemsApi() {
        super(ApiPaths.contactDelete);
    }

    public void fetchTargetItems(long toyId, long targetId, ResultAdapter<ArrayList<MsgEntity.ContactInfo>> callback) {
        TargetItemsRequest request = new TargetItemsRequest(toyId, targetId);
        send(request, new TargetItemsCallback(this, callback));
    }

    public static class TargetItemsRequest extends BaseRequest {

        @SerializedName("toy_id")
        public long toyId;

        @SerializedName("target_id")
        public long targetId;

        public TargetItemsRequest(long toyId, long targetId) {
            this.toyId = toyId;
            this.targetId = targetId;
        }
    }

    /**
     * items stays null when Gson finds no "data" key, and TargetItemsCallback passes it on as is.
     */
    public static class TargetItemsResponse extends BaseResponse {
        @SerializedName("data")
        public ArrayList<MsgEntity.ContactInfo> items;

    }

    @Override
    public Class<TargetItemsResponse> getResponseClass() {
        return TargetItemsResponse.class;
    }

    @Override
    public boolean isRspDataList() {
        return true;
    }
}
