/*
 * Requests one page of favorites and hands the caller a MsgEntity.FavList. getFavoriteList sends a
 * FavoriteListRequest carrying page and rows through the inherited send, with a
 * FavoriteListCallback that converts the reply by toFavPage. getResponseClass names
 * FavoriteListResponse, the type that callback casts to.
 */
package com.nd.toy.api.favorite;

import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

import java.util.ArrayList;

public final class FavoriteLister extends ErrorMessages {

    public static class FavoriteListRequest extends BaseRequest {

        /**
         * page and rows are stored as given, with no range check, so zero or negative values go
         * out unchanged.
         */
        @SerializedName("page")
        public int page;

        @SerializedName("rows")
        public int rows;

        public FavoriteListRequest(int page, int rows) {
            this.page = page;
            this.rows = rows;
        }

    }

    public static class FavoriteListResponse extends BaseResponse {

        /**
         * Copied unchanged, together with page, into the FavList built by toFavPage.
         */
        @SerializedName("count")
        public int count;

        @SerializedName("page")
        public int page;

        @SerializedName("favs")
        public ArrayList<MsgEntity.FavDetail> favorites;

        /**
         * Builds a fresh FavList from the reply, copying count and page and appending the favs
         * entries to list.favs. When favs is absent the append is skipped, so list.favs stays as
         * FavList's constructor left it. For example, a reply with count 12, page 2 and three favs
         * yields a FavList with count 12, page 2 and those three entries added.
         */
        public MsgEntity.FavList toFavPage() {
            MsgEntity.FavList list = new MsgEntity.FavList();
            list.count = count;
            list.page = page;
            if (favorites != null) {
                list.favs.addAll(favorites);
            }
            return list;
        }

    }

    public FavoriteLister() {
        super(ApiPaths.mailFavPage);
    }

    public void getFavoriteList(int page, int rows, ResultAdapter<MsgEntity.FavList> listener) {
        FavoriteListRequest request = new FavoriteListRequest(page, rows);
        FavoriteListCallback callback = new FavoriteListCallback(this, listener);
        send(request, callback);
    }

    @Override
    public Class<FavoriteListResponse> getResponseClass() {
        return FavoriteLister.FavoriteListResponse.class;
    }

}
