/*
 * Looks up one group by id through the ApiPaths.groupSearch path and gives the caller the first
 * match. fetchGroupById turns the id into a GroupByIdRequest, pairs it with a GroupByIdCallback
 * holding the listener and calls the inherited send. getResponseClass names GroupByIdResponse,
 * whose groups list the callback reduces to its first entry or null.
 */
package com.nd.toy.api.group;

import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

import java.util.ArrayList;

public class GroupByIdFetcher extends ErrorMessages {

    public static class GroupByIdRequest extends BaseRequest {

        @SerializedName("id_list")
        public String idList;

        /**
         * The id is stored as text in id_list, so 1024 becomes "1024"; this constructor only ever
         * puts one id in it.
         */
        public GroupByIdRequest(long id) {
            idList = String.valueOf(id);
        }

    }

    public static class GroupByIdResponse extends BaseResponse {

        /**
         * If this stays null, the callback delivers nothing to the listener, not even null.
         */
        @SerializedName("data")
        public ArrayList<MsgEntity.GroupDetial> groups;

    }

    public GroupByIdFetcher() {
        super(ApiPaths.groupSearch);
    }

    public void fetchGroupById(long id, ResultAdapter<MsgEntity.GroupDetial> listener) {
        GroupByIdRequest request = new GroupByIdRequest(id);
        GroupByIdCallback callback = new GroupByIdCallback(this, listener);
        send(request, callback);
    }

    @Override
    public Class<GroupByIdResponse> getResponseClass() {
        return GroupByIdFetcher.GroupByIdResponse.class;
    }

    /**
     * The reply's data is a list, read into the response's "data" field.
     */
    @Override
    public boolean isRspDataList() {
        return true;
    }

}
