/*
 * Pages through a toy's media albums from the toyQueryDownloadMedia path. requestList fills in a
 * row count when none is given and builds a ToyMsgListRequest with the toy id, page, rows and
 * download value. It sends that request with a ToyMsgListHandler, which reports to the
 * ResultAdapter.
 */
package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.RequestParams;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.ResultAdapter;

import java.util.List;

public final class ToyMsgListApi extends ErrorMessages {

    public ToyMsgListApi() {
        super(ApiPaths.toyQueryDownloadMedia);
    }

    public void requestList(long toyId, int page, int rows, int download, ResultAdapter<List<MsgEntity.ThirdMediaAlbum>> callback) {
        // Only exactly 0 is replaced: requestList(id, 1, 0, 0, cb) sends rows 10, while rows -5 is
        // sent as -5.
        if (rows == 0)
            rows = 10;
        ToyMsgListRequest request = new ToyMsgListRequest(toyId, page, rows, download);
        send(request, new ToyMsgListHandler(this, callback));
    }

    @Override
    public boolean isRspDataList() {
        return true;
    }

    @Override
    public Class<ToyMsgListResponse> getResponseClass() {
        return ToyMsgListResponse.class;
    }

    public static class ToyMsgListRequest extends RequestParams {
        @SerializedName("toy_id")
        public long toyId;
        @SerializedName("rows")
        public long rows = 10;
        @SerializedName("download")
        public int download;
        @SerializedName("page")
        public long page;

        /**
         * The int page and rows widen to the long fields without loss.
         */
        public ToyMsgListRequest(long toyId, int page, int rows, int download) {
            this.toyId = toyId;
            this.page = page;
            this.rows = rows;
            this.download = download;
        }
    }

    public static class ToyMsgListResponse extends BaseResponse {
        @SerializedName("data")
        public List<MsgEntity.ThirdMediaAlbum> items;
    }
}
