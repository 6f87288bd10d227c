/*
 * Fetches the ContactInfo list for one toy id from ApiPaths.contactQuery. fetchToyItems sends a
 * ToyItemsRequest, keyed "toy_id", through the inherited send with a ToyItemsCallback.
 * isRspDataList returns true, marking the reply data as a list that matches ToyItemsResponse.items
 * under "data", the field the callback reads.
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

public final class ToyItemsApi extends ErrorMessages {
    public ToyItemsApi() {
        super(ApiPaths.contactQuery);
    }

    public void fetchToyItems(long toyId, ResultAdapter<ArrayList<MsgEntity.ContactInfo>> callback) {
        ToyItemsRequest request = new ToyItemsRequest(toyId);
        send(request, new ToyItemsCallback(this, callback));
    }

    public static class ToyItemsRequest extends BaseRequest {
        @SerializedName("toy_id")
        public long toyId;

        /**
         * toyId is sent as given, including 0, whereas ToyMessagesRequest replaces 0.
         */
        public ToyItemsRequest(long toyId) {
            this.toyId = toyId;
        }
    }

    public static class ToyItemsResponse extends BaseResponse {
        @SerializedName("data")
        public ArrayList<MsgEntity.ContactInfo> items;
    }

    @Override
    public Class<ToyItemsResponse> getResponseClass() {
        return ToyItemsResponse.class;
    }

    @Override
    public boolean isRspDataList() {
        return true;
    }
}
