/*
 * Deletes a favorite by id. deleteFavorite wraps the id in a DeleteFavoriteRequest, pairs it with
 * a DeleteFavoriteCallback holding the listener and calls the inherited send. getResponseClass
 * gives DeleteFavoriteResponse, the type that callback casts to.
 */
package com.nd.toy.api.favorite;

import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

public final class FavoriteRemover extends ErrorMessages {

    public static class DeleteFavoriteRequest extends BaseRequest {

        @SerializedName("fav_id")
        public long favoriteId;

        public DeleteFavoriteRequest(long favoriteId) {
            this.favoriteId = favoriteId;
        }

    }

    /**
     * Declares no fields; the callback reads only the inherited code and reports success with the
     * fixed string "suc".
     */
    public static class DeleteFavoriteResponse extends BaseResponse {

    }

    public FavoriteRemover() {
        super(ApiPaths.mailFavDelete);
    }

    public void deleteFavorite(long favoriteId, ResultAdapter<String> listener) {
        DeleteFavoriteRequest request = new DeleteFavoriteRequest(favoriteId);
        DeleteFavoriteCallback callback = new DeleteFavoriteCallback(this, listener);
        send(request, callback);
    }

    @Override
    public Class<DeleteFavoriteResponse> getResponseClass() {
        return FavoriteRemover.DeleteFavoriteResponse.class;
    }

}
