/*
 * Sends a quit request for a toy. quitToy sends the toy id to the chumQuit path, and
 * ToyQuitCallback reports the bare success or failure to an AsyncCallback.
 */
package com.nd.toy.api.toy;

import cn.nd.httpcloud.async.abs.AsyncCallback;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.RequestParams;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

public class ToyQuit extends ErrorMessages {

    public static class ToyQuitRequest extends RequestParams {
        @SerializedName("toy_id")
        public long toyId;

        public ToyQuitRequest(long toyId) {
            this.toyId = toyId;
        }
    }

    public ToyQuit() {
        super(ApiPaths.chumQuit);
    }

    public void quitToy(long toyId, AsyncCallback callback) {
        send(new ToyQuitRequest(toyId), new ToyQuitCallback(this, callback));
    }

    /**
     * Nothing is read from the reply, so the empty body class is used.
     */
    @Override
    public Class<BaseResponse.Empty> getResponseClass() {
        return BaseResponse.Empty.class;
    }
}
