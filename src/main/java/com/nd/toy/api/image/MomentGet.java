/*
 * Loads the details of a single moment. getMoment sends the moment id to the momentDetail path,
 * the reply is parsed directly as a MomentItem, and MomentGetCallback casts and forwards that
 * item.
 */
package com.nd.toy.api.image;

import cn.nd.httpcloud.async.abs.RequestParams;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ProgressCallback;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.entity.MomentItem;

public final class MomentGet extends ErrorMessages {

    public static class MomentGetRequest extends RequestParams {
        @SerializedName("moment_id")
        public long momentId;

        public MomentGetRequest(long momentId) {
            this.momentId = momentId;
        }
    }

    public MomentGet() {
        super(ApiPaths.momentDetail);
    }

    public void getMoment(long momentId, ProgressCallback<MomentItem> callback) {
        send(new MomentGetRequest(momentId), new MomentGetCallback(this, callback));
    }

    /**
     * This class must match the cast in MomentGetCallback.onSuccess.
     */
    @Override
    public Class<MomentItem> getResponseClass() {
        return MomentItem.class;
    }
}
