/*
 * Queries the downloadQuery path for a toy's downloaded items of one content type.
 * MessageListCallback hands the parsed list to the caller's ResultAdapter on a zero code.
 */
package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.RequestParams;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.MsgEntity.ToyDownload;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

import java.util.ArrayList;

public final class MessageListRequest extends ErrorMessages {

    public static class MessageListParams extends RequestParams {
        @SerializedName("toy_id")
        public long toyId;
        @SerializedName("content_type")
        public int contentType;

        public MessageListParams(long toyId, int contentType) {
            this.toyId = toyId;
            this.contentType = contentType;
        }
    }

    public static class MessageListResponse extends BaseResponse {
        @SerializedName("data")
        public ArrayList<ToyDownload> messages;
    }

    public MessageListRequest() {
        super(ApiPaths.downloadQuery);
    }

    /**
     * The reply's data is a list, read into the response's "data" field.
     */
    @Override
    public boolean isRspDataList() {
        return true;
    }

    @Override
    public Class<MessageListResponse> getResponseClass() {
        return MessageListResponse.class;
    }

    /**
     * The listener's type matches the messages field, an ArrayList of ToyDownload, so the list
     * passes through without copying.
     */
    public void requestMessageList(long toyId, int contentType, ResultAdapter<ArrayList<ToyDownload>> listener) {
        MessageListParams params = new MessageListParams(toyId, contentType);

        send(params, new MessageListCallback(this, listener));
    }
}
