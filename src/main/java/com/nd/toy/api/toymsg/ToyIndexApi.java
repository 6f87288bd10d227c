/*
 * Sends a toy id, a target id and a new index to ApiPaths.contactAdd. updateToyIndex builds the
 * ToyIndexRequest, keyed "toy_id", "target_id" and "toy_index", and passes it to the inherited
 * send with a ToyIndexCallback. The reply is declared a list and typed as ToyIndexResponse with
 * ContactInfo items, though the callback reports only "suc" and never reads them.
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

public final class ToyIndexApi extends ErrorMessages {
    public ToyIndexApi() {
        super(ApiPaths.contactAdd);
    }

    public void updateToyIndex(long toyId, long targetId, int newIndex, ResultAdapter<String> callback) {
        ToyIndexRequest request = new ToyIndexRequest(toyId, targetId, newIndex);
        send(request, new ToyIndexCallback(this, callback));
    }

    public static class ToyIndexRequest extends BaseRequest {
        @SerializedName("toy_id")
        public long toyId;

        @SerializedName("target_id")
        public long targetId;

        @SerializedName("toy_index")
        public int toyIndex;

        /**
         * toyIndex is stored as given; no range check happens here, so negative values are sent
         * unchanged.
         */
        public ToyIndexRequest(long toyId, long targetId, int toyIndex) {
            this.toyId = toyId;
            this.targetId = targetId;
            this.toyIndex = toyIndex;
        }
    }

    public static class ToyIndexResponse extends BaseResponse {
        @SerializedName("data")
        public ArrayList<MsgEntity.ContactInfo> items;
    }

    @Override
    public Class<ToyIndexResponse> getResponseClass() {
        return ToyIndexResponse.class;
    }

    @Override
    public boolean isRspDataList() {
        return true;
    }
}
