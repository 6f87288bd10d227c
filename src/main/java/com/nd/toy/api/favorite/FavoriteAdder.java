/*
 * Creates a favorite from a description and a list of mails, and returns the new favorite's id.
 * addFavorite builds an AddFavoriteRequest, pairs it with an AddFavoriteCallback holding the
 * listener and hands both to the inherited send. getResponseClass names AddFavoriteResponse, the
 * type that callback casts its result to.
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

public final class FavoriteAdder extends ErrorMessages {

    public static class AddFavoriteRequest extends BaseRequest {

        @SerializedName("desc")
        public String description;

        @SerializedName("mails")
        public ArrayList<MsgEntity.MailDetail> mails = new ArrayList<MsgEntity.MailDetail>();

        public AddFavoriteRequest(String description, ArrayList<MsgEntity.MailDetail> mails) {
            this.description = description;
            // A null list leaves mails empty rather than null. Otherwise the caller's items are
            // copied into this request's own list, so adding to or removing from the caller's list
            // afterwards does not change the request.
            if (mails != null) {
                this.mails.addAll(mails);
            }
        }

    }

    public static class AddFavoriteResponse extends BaseResponse {

        /**
         * AddFavoriteCallback passes this value, boxed as a Long, to the ResultAdapter<Long> given
         * to addFavorite.
         */
        @SerializedName("fav_id")
        public long favoriteId;

    }

    public FavoriteAdder() {
        super(ApiPaths.mailFavAdd);
    }

    public void addFavorite(String description, ArrayList<MsgEntity.MailDetail> mails,
                            ResultAdapter<Long> listener) {
        AddFavoriteRequest request = new AddFavoriteRequest(description, mails);
        AddFavoriteCallback callback = new AddFavoriteCallback(this, listener);
        send(request, callback);
    }

    @Override
    public Class<AddFavoriteResponse> getResponseClass() {
        return FavoriteAdder.AddFavoriteResponse.class;
    }

}
