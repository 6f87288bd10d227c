/*
 * Sends a toy id and a list of key strings to the toyPlayRecently path. The reply is read into
 * OnlineStatusResponse, which holds an isonline flag and an elems list of MsgEntity.ToySetting.
 * OnlineStatusHandler folds that pair into a single list or null for the ResultAdapter.
 */
package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.RequestParams;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.ResultAdapter;

import java.util.ArrayList;

public final class OnlineStatusApi extends ErrorMessages {

    public OnlineStatusApi() {
        super(ApiPaths.toyPlayRecently);
    }

    public void queryOnline(long toyId, ArrayList<String> keys,
                            ResultAdapter<ArrayList<MsgEntity.ToySetting>> callback) {
        OnlineStatusRequest request = new OnlineStatusRequest(toyId, keys);
        send(request, new OnlineStatusHandler(this, callback));
    }

    @Override
    public Class<OnlineStatusResponse> getResponseClass() {
        return OnlineStatusResponse.class;
    }

    public static class OnlineStatusRequest extends RequestParams {
        @SerializedName("toy_id")
        public long toyId;
        @SerializedName("keys")
        public ArrayList<String> keys;

        public OnlineStatusRequest(long toyId, ArrayList<String> keys) {
            this.toyId = toyId;
            this.keys = keys;
        }
    }

    public static class OnlineStatusResponse extends BaseResponse {
        /**
         * The flag is read as an int, and OnlineStatusHandler treats only 0 as offline.
         */
        @SerializedName("isonline")
        public int isOnline;
        @SerializedName("elems")
        public ArrayList<MsgEntity.ToySetting> elems;
    }
}
