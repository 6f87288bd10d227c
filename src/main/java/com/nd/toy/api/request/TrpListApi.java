/*
 * Requests MsgEntity.ThemeInfo entries for a toy from the toyThemeList path, optionally with a trp
 * id. requestTrp builds a TrpListRequest and sends it with a TrpListHandler, which feeds the
 * ResultAdapter. The request's toJson removes trp_id when the id is not positive.
 */
package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.RequestParams;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.ResultAdapter;

import java.util.ArrayList;

public class TrpListApi extends ErrorMessages {

    public TrpListApi() {
        super(ApiPaths.toyThemeList);
    }

    public void requestTrp(long toyId, int trpId, ResultAdapter<ArrayList<MsgEntity.ThemeInfo>> callback) {
        TrpListRequest request = new TrpListRequest(toyId, trpId);
        send(request, new TrpListHandler(this, callback));
    }

    @Override
    public boolean isRspDataList() {
        return true;
    }

    @Override
    public Class<TrpListResponse> getResponseClass() {
        return TrpListResponse.class;
    }

    public static class TrpListRequest extends RequestParams {
        @SerializedName("toy_id")
        public long toyId;
        @SerializedName("trp_id")
        public int trpId = -1;

        public TrpListRequest(long toyId, int trpId) {
            this.toyId = toyId;
            this.trpId = trpId;
        }

        @Override
        public String toJson() {

            // trp_id is left out unless a positive id is given
            JsonObject jsonObject = toJsonTree();
            // For example, requestTrp(id, 0, cb) sends only toy_id, while trpId 4 sends "trp_id":4
            // as well.
            if (trpId <= 0)
                jsonObject.remove("trp_id");
            return jsonObject.toString();
        }
    }

    public static class TrpListResponse extends BaseResponse {
        @SerializedName("data")
        public ArrayList<MsgEntity.ThemeInfo> items;
    }
}
