/*
 * Requests one page of MsgEntity.Greeting items of a given type and returns the raw response to
 * the caller. getFavoriteMails builds a FavoriteMailListRequest from type, page and rows, pairs it
 * with a FavoriteMailListCallback holding the listener and calls the inherited send.
 * getResponseClass names FavoriteMailListResponse, which the callback casts to and passes on
 * whole.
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

public final class FavoriteMailLister extends ErrorMessages {

    public static class FavoriteMailListRequest extends BaseRequest {

        /**
         * Stored unchanged under the type key; no set of allowed values is checked here.
         */
        @SerializedName("type")
        public int type;

        @SerializedName("page")
        public int page;

        @SerializedName("rows")
        public int rows;

        public FavoriteMailListRequest(int type, int page, int rows) {
            this.type = type;
            this.page = page;
            this.rows = rows;
        }

    }

    /**
     * Reaches the listener as is, so this class is also the result type of getFavoriteMails.
     */
    public static class FavoriteMailListResponse extends BaseResponse {

        @SerializedName("count")
        public int count;

        @SerializedName("page")
        public int page;

        /**
         * The callback does not fill this in when the reply lacks a list, so callers should allow
         * for null before iterating.
         */
        @SerializedName("list")
        public ArrayList<MsgEntity.Greeting> items;

    }

    public FavoriteMailLister() {
        super(ApiPaths.mailGreeting);
    }

    /**
     * Requests one page of the list of the given type.
     *
     * @param type List type sent to the server
     * @param page Showing page
     * @param rows Number of items per page
     */
    public void getFavoriteMails(int type, int page, int rows, ResultAdapter<FavoriteMailListResponse> listener) {
        FavoriteMailListRequest request = new FavoriteMailListRequest(type, page, rows);
        FavoriteMailListCallback callback = new FavoriteMailListCallback(this, listener);
        send(request, callback);
    }

    @Override
    public Class<FavoriteMailListResponse> getResponseClass() {
        return FavoriteMailLister.FavoriteMailListResponse.class;
    }

}
