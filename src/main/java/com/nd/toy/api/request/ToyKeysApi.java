/*
 * Queries values for a toy by key from the toySetting path. queryKeys sends toy_id and keys as one
 * string, and hands a KeysHandler the ResultAdapter that will receive the parsed list of
 * MsgEntity.KeyValue. The reply's data array fills ToyKeysResponse.items.
 */
package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.RequestParams;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.ResultAdapter;

import java.util.ArrayList;

public final class ToyKeysApi extends ErrorMessages {

    public ToyKeysApi() {
        super(ApiPaths.toySetting);
    }

    /**
     * keys is sent unchanged as a single string field, not split or joined here.
     */
    public void queryKeys(long toyId, String keys, ResultAdapter<ArrayList<MsgEntity.KeyValue>> callback) {
        ToyKeysRequest request = new ToyKeysRequest(toyId, keys);
        send(request, new KeysHandler(this, callback));
    }

    @Override
    public boolean isRspDataList() {
        return true;
    }

    @Override
    public Class<ToyKeysResponse> getResponseClass() {
        return ToyKeysResponse.class;
    }

    public static class ToyKeysRequest extends RequestParams {
        @SerializedName("toy_id")
        public long toyId;
        @SerializedName("keys")
        public String keys;

        public ToyKeysRequest(long toyId, String keys) {
            this.toyId = toyId;
            this.keys = keys;
        }
    }

    public static class ToyKeysResponse extends BaseResponse {
        @SerializedName("data")
        public ArrayList<MsgEntity.KeyValue> items;
    }
}
