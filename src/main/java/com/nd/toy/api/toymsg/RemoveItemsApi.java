/*
 * Posts a caller-supplied id list string to ApiPaths.vmailMark. removeItems wraps it in a
 * RemoveItemsRequest under the key "id_list" and passes it to the inherited send with a
 * RemoveItemsCallback. That callback casts the reply to RemoveItemsResponse, the class
 * getResponseClass reports, and reads only its code.
 */
package com.nd.toy.api.toymsg;

import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

/**
 * Sends the given id list to the server.
 *
 */
public final class RemoveItemsApi extends ErrorMessages {
    public RemoveItemsApi() {
        super(ApiPaths.vmailMark);
    }

    public void removeItems(String ids, ResultAdapter<String> callback) {
        RemoveItemsRequest request = new RemoveItemsRequest(ids);
        send(request, new RemoveItemsCallback(this, callback));
    }

    public static class RemoveItemsRequest extends BaseRequest {

        @SerializedName("id_list")
        public String idList;

        /**
         * ids is stored unchanged; any formatting of the list is left to the caller.
         */
        public RemoveItemsRequest(String ids) {
            idList = ids;
        }
    }

    public static class RemoveItemsResponse extends BaseResponse {

    }

    @Override
    public Class<RemoveItemsResponse> getResponseClass() {
        return RemoveItemsResponse.class;
    }
}
