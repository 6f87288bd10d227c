/*
 * Fetches a single favorite by its id. getFavorite wraps the id in a GetFavoriteRequest, attaches
 * a GetFavoriteCallback holding the listener and calls the inherited send. getResponseClass
 * returns GetFavoriteResponse, the type that callback casts to before handing the favorite field
 * to the listener.
 */
package com.nd.toy.api.favorite;

import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

public final class FavoriteGetter extends ErrorMessages {

    public static class GetFavoriteRequest extends BaseRequest {

        @SerializedName("fav_id")
        public long favoriteId;

        public GetFavoriteRequest(long faviteId) {
            this.favoriteId = faviteId;
        }

    }

    public static class GetFavoriteResponse extends BaseResponse {

        /**
         * Handed to the listener without any check, so a reply lacking fav reaches it as null.
         */
        @SerializedName("fav")
        public MsgEntity.FavItem favorite;

    }

    public FavoriteGetter() {
        super(ApiPaths.mailFavGet);
    }

    public void getFavorite(long favoriteId, ResultAdapter<MsgEntity.FavItem> listener) {
        GetFavoriteRequest request = new GetFavoriteRequest(favoriteId);
        GetFavoriteCallback callback = new GetFavoriteCallback(this, listener);
        send(request, callback);
    }

    @Override
    public Class<GetFavoriteResponse> getResponseClass() {
        return FavoriteGetter.GetFavoriteResponse.class;
    }

}
