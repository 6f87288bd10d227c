package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.AsyncCallback;
import cn.nd.httpcloud.async.abs.RequestParams;
import cn.nd.httpcloud.async.abs.ResponseData;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

/**
 * The Class AlbumMediaApi2.
 */
public final class AlbumMediaApi2 extends ErrorMessages {

    /**
     * Instantiates a new album media api2.
     */
    public AlbumMediaApi2() {
        // Requests here go to the change-album path and are parsed as AlbumMediaResult.
        super(ApiPaths.toyChangeAlbum);
    }

    /**
     * Query album media.
     * @param toyId the toy id
     * @param albumId the album id
     * @param albumType the album type
     * @param callback the callback
     */
    public void queryAlbumMedia(long toyId, long albumId, int albumType, final ResultAdapter<String> callback) {
        AlbumMediaRequest request = new AlbumMediaRequest(toyId, albumId, albumType);
        // Goes through AlbumMediaListener, which reports errors by code to a ResultAdapter.
        dispatch(request, callback);
    }

    /**
     * Query album media with callback.
     * @param toyId the toy id
     * @param albumId the album id
     * @param albumType the album type
     * @param medialist the medialist
     * @param callback the callback
     */
    public void queryAlbumMediaWithCallback(long toyId, long albumId, final int albumType, String medialist, final AsyncCallback callback) {
        AlbumMediaRequest request = new AlbumMediaRequest(toyId, albumId, albumType);
        // medialist is set only on this path; the plain query leaves it null.
        request.mediaList = medialist;
        // AlbumMediaRawListener calls the callback without a null check, so a callback must be
        // given here.
        send(request, new AlbumMediaRawListener(this, callback));
    }

    /**
     * Sends the request, reporting the result to a {@link ResultAdapter}.
     *
     * @param request
     * @param callback
     */
    private void dispatch(final AlbumMediaRequest request, final ResultAdapter<String> callback) {
        // On success the callback gets the fixed string "suc".
        send(request, new AlbumMediaListener(this, callback));
    }

    /* (non-Javadoc)
     * @see com.nd.toy.api.album.ErrorMessages#getResponseClass()
     */
    @Override
    public Class<AlbumMediaResult> getResponseClass() {
        return AlbumMediaResult.class;
    }

    /**
     * The Class AlbumMediaRequest.
     */
    public static class AlbumMediaRequest extends RequestParams {

        /** The medialist. */
        @SerializedName("medialist")
        public String mediaList;

        /** The toy id. */
        @SerializedName("toy_id")
        public long toyId;

        /** The album id. */
        @SerializedName("album_id")
        public long albumId;

        /** The album type. */
        @SerializedName("album_type")
        public int albumType;

        /**
         * Instantiates a new album media request.
         * @param toyId the toy id
         * @param albumId the album id
         * @param albumType the album type
         */
        public AlbumMediaRequest(long toyId, long albumId, int albumType) {
            // mediaList is left unset here and filled in only by queryAlbumMediaWithCallback.
            this.toyId = toyId;
            this.albumId = albumId;
            this.albumType = albumType;
        }
    }

    /**
     * The Class AlbumMediaResult.
     */
    public static class AlbumMediaResult extends ResponseData {

    }
}
