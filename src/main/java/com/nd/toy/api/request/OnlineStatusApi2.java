package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.RequestParams;
import cn.nd.httpcloud.async.abs.ResponseData;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

/**
 * The Class OnlineStatusApi2.
 */
public final class OnlineStatusApi2 extends ErrorMessages {

    /**
     * Instantiates a new online status api2.
     */
    public OnlineStatusApi2() {
        // Requests here go to the change-mode path; the reply is parsed as OnlineStatusResult.
        super(ApiPaths.toyChangeMode);
    }

    /**
     * Gets the online status.
     * @param toyId the toy id
     * @param mode the mode
     * @param callback the callback
     */
    public void getOnlineStatus(long toyId, int mode, final ResultAdapter<String> callback) {
        OnlineStatusRequest request = new OnlineStatusRequest(toyId, mode);
        // The callback receives isonline as a decimal string, for example 1 becomes "1".
        send(request, new OnlineStatusListener(this, callback));
    }

    /* (non-Javadoc)
     * @see com.nd.toy.api.album.ErrorMessages#getResponseClass()
     */
    @Override
    public Class<OnlineStatusResult> getResponseClass() {
        // The listener casts to this type to read isOnline.
        return OnlineStatusResult.class;
    }

    /**
     * The Class OnlineStatusRequest.
     */
    public static class OnlineStatusRequest extends RequestParams {

        /** The toy id. */
        @SerializedName("toy_id")
        public long toyId;

        /** The mode. */
        @SerializedName("mode")
        public int mode;

        /**
         * Instantiates a new online status request.
         * @param toyId the toy id
         * @param mode the mode
         */
        public OnlineStatusRequest(long toyId, int mode) {
            // mode is sent as given, with no range check here.
            this.toyId = toyId;
            this.mode = mode;
        }
    }

    /**
     * The Class OnlineStatusResult.
     */
    public static class OnlineStatusResult extends ResponseData {

        /** The is online. */
        @SerializedName("isonline")
        public int isOnline;
    }
}
