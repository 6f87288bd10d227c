package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.RequestParams;
import cn.nd.httpcloud.async.abs.ResponseData;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ProgressCallback;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

import java.util.List;

/**
 * The Class DeleteMediaApi.
 */
public final class DeleteMediaApi extends ErrorMessages {

    /**
     * Instantiates a new DeleteMediaApi.
     */
    public DeleteMediaApi() {
        // Requests here go to the media delete path and are parsed as DeleteMediaResult.
        super(ApiPaths.mediaDelete);
    }

    /**
     * Delete media.
     * @param toyId the toy id
     * @param mediaIds the media ids
     * @param callback the callback
     */
    public void deleteMedia(long toyId, List<Long> mediaIds, final ProgressCallback<DeleteMediaResult> callback) {
        DeleteMediaRequest request = new DeleteMediaRequest(toyId, mediaIds);
        // All ids are sent in one request; the result is handed on without a code check.
        send(request, new DeleteMediaListener(this, callback));
    }

    /* (non-Javadoc)
     * @see com.nd.toy.api.album.ErrorMessages#getResponseClass()
     */
    @Override
    public Class<DeleteMediaResult> getResponseClass() {
        // The result holds nothing beyond what ResponseData gives.
        return DeleteMediaResult.class;
    }

    /**
     * The Class DeleteMediaRequest.
     */
    public static class DeleteMediaRequest extends RequestParams {

        /** The toy id. */
        @SerializedName("toy_id")
        public long toyId;

        /** The media ids. */
        @SerializedName("media_ids")
        public List<Long> mediaIds;

        /**
         * Instantiates a new DeleteMediaRequest.
         * @param toyId the toy id
         * @param mediaIds the media ids
         */
        public DeleteMediaRequest(long toyId, List<Long> mediaIds) {
            // The list is stored as given; whether an empty or null list is accepted is left to
            // the server.
            this.toyId = toyId;
            this.mediaIds = mediaIds;
        }
    }

    /**
     * The Class DeleteMediaResult.
     */
    public static class DeleteMediaResult extends ResponseData {

    }
}
