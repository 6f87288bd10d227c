/*
 * Fetches one page of MsgEntity.ThirdMediaAlbum entries for a toy's album from the toyAlbumDetail
 * path. requestPage builds a PageRequest from the toy and album ids, sets page and rows on it, and
 * sends it with a PageListHandler. The handler reports to a PageCallback with either the list or a
 * message and code.
 */
package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.RequestParams;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

import java.util.List;

public final class PageListApi extends ErrorMessages {

    public PageListApi() {
        super(ApiPaths.toyAlbumDetail);
    }

    /**
     * page and rows pass through unchecked, so 0 or negative values are sent as given. Unlike
     * ToyMsgListApi, no default row count is applied.
     */
    public void requestPage(long toyId, long albumId, int page, int rows, PageCallback callback) {
        PageRequest request = new PageRequest(toyId, albumId);
        request.page = page;
        request.rows = rows;
        send(request, new PageListHandler(this, callback));
    }

    @Override
    public boolean isRspDataList() {
        return true;
    }

    @Override
    public Class<PageResponse> getResponseClass() {
        return PageResponse.class;
    }

    public static class PageRequest extends RequestParams {
        @SerializedName("album_id")
        public long albumId;
        @SerializedName("toy_id")
        public long toyId;
        @SerializedName("page")
        public int page;
        @SerializedName("rows")
        public int rows;

        public PageRequest(long toyId, long albumId) {
            this.toyId = toyId;
            this.albumId = albumId;
        }
    }

    public static class PageResponse extends BaseResponse {
        @SerializedName("data")
        public List<MsgEntity.ThirdMediaAlbum> items;
    }

    /**
     * onSuccess never receives null, because PageListHandler substitutes an empty list when the
     * reply has no data.
     */
    public interface PageCallback {
        void onSuccess(List<MsgEntity.ThirdMediaAlbum> list);

        void onError(String errorInfo, int errorCode);
    }
}
