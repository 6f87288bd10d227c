/*
 * Changes the description of an existing favorite. updateFavorite puts the id and the new text in
 * an UpdateFavoriteRequest, pairs it with an UpdateFavoriteCallback holding the listener and calls
 * the inherited send. getResponseClass gives UpdateFavoriteResponse, the type that callback casts
 * its result to.
 */
package com.nd.toy.api.favorite;

import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

public final class FavoriteUpdater extends ErrorMessages {

    public static class UpdateFavoriteRequest extends BaseRequest {

        @SerializedName("fav_id")
        public long favoriteId;

        @SerializedName("desc")
        public String description;

        /**
         * Both values are stored as given; an empty or null description is not rejected here.
         */
        public UpdateFavoriteRequest(long favoriteId, String description) {
            this.favoriteId = favoriteId;
            this.description = description;
        }

    }

    /**
     * No fields of its own, so success is judged by the inherited code alone.
     */
    public static class UpdateFavoriteResponse extends BaseResponse {

    }

    public FavoriteUpdater() {
        super(ApiPaths.mailFavUpdate);
    }

    public void updateFavorite(long favoriteId, String newDescription, ResultAdapter<String> listener) {
        UpdateFavoriteRequest request = new UpdateFavoriteRequest(favoriteId, newDescription);
        UpdateFavoriteCallback callback = new UpdateFavoriteCallback(this, listener);
        send(request, callback);
    }

    @Override
    public Class<UpdateFavoriteResponse> getResponseClass() {
        return FavoriteUpdater.UpdateFavoriteResponse.class;
    }

}
