/*
 * One endpoint, ApiPaths.fmQuery, serves two lookups. fetchFm sends an fm_id, and searchFm sends a
 * name with a page. Both read the reply as FmLookupResponse, because isRspDataList returns true
 * for the whole instance. Each call picks its own handler: FmByIdCallback keeps only the first
 * element, and FmSearchCallback passes the full list on.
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

/**
 * Looks up FM channel details by ID or searches by name
 */
public class FmLookupApi extends ErrorMessages {

    public FmLookupApi() {
        super(ApiPaths.fmQuery);
    }

    public void fetchFm(long fmId, ResultAdapter<MsgEntity.FmDetail> callback) {
        send(new FmByIdRequest(fmId), new FmByIdCallback(this, callback));
    }

    /**
     * name is put into the request as given, with no trimming or null check. page is likewise
     * unchecked.
     */
    public void searchFm(String name, int page, ResultAdapter<ArrayList<MsgEntity.FmDetail>> callback) {
        send(new FmSearchRequest(name, page), new FmSearchCallback(this, callback));
    }

    /**
     * The reply's data is a list, read into the response's "data" field.
     */
    @Override
    public boolean isRspDataList() {
        return true;
    }

    @Override
    public Class<FmLookupResponse> getResponseClass() {
        return FmLookupResponse.class;
    }

    public static class FmByIdRequest extends BaseRequest {
        @SerializedName("fm_id")
        public long fmId;

        public FmByIdRequest(long fmId) {
            this.fmId = fmId;
        }
    }

    public static class FmSearchRequest extends BaseRequest {
        @SerializedName("name")
        public String name;

        @SerializedName("page")
        public int page;

        /**
         * The JSON keys are name and page. No fm_id is sent, so the same endpoint tells the two
         * lookups apart by which fields are present.
         */
        public FmSearchRequest(String name, int page) {
            this.name = name;
            this.page = page;
        }
    }

    /**
     * Both lookups share this type. data stays null when the reply has no data key: FmByIdCallback
     * turns that into onSuccess(null), and FmSearchCallback passes the null on.
     */
    public static class FmLookupResponse extends BaseResponse {
        @SerializedName("data")
        public ArrayList<MsgEntity.FmDetail> data;
    }


}
