/*
 * Requests one page of fm entries from ApiPaths.fmPageRecommend, given page and rows, and passes
 * the reply to FmListCallback. The class is final, so its endpoint and response type cannot be
 * changed by subclassing.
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
 * Fetches a page of FM channels
 */
public final class FmListApi extends ErrorMessages {

    public FmListApi() {
        super(ApiPaths.fmPageRecommend);
    }

    /**
     * page and rows go into the request unchecked. Each call builds its own FmListCallback around
     * the given callback.
     */
    public void fetchFms(int page, int rows, ResultAdapter<FmListResponse> callback) {
        send(new FmListRequest(page, rows), new FmListCallback(this, callback));
    }

    @Override
    public Class<FmListResponse> getResponseClass() {
        return FmListResponse.class;
    }

    /**
     * fms holds the page's details. count and page come from the reply as sent and are not checked
     * against rows or against fms.size().
     */
    public static class FmListResponse extends BaseResponse {
        @SerializedName("count")
        public int count;

        @SerializedName("page")
        public int page;

        @SerializedName("fms")
        public ArrayList<MsgEntity.FmDetail> fms;
    }

    public static class FmListRequest extends BaseRequest {
        @SerializedName("page")
        public int page;

        @SerializedName("rows")
        public int rows;

        public FmListRequest(int page, int rows) {
            this.page = page;
            this.rows = rows;
        }
    }

}
