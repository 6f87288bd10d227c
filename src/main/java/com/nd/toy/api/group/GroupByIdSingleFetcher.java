/*
 * Requests a single group by id from the ApiPaths.groupDetail path and gives the caller the first
 * group in the reply. fetchGroupByIdSingle builds a GroupByIdSingleRequest from the id, pairs it
 * with a GroupByIdSingleCallback holding the listener and calls the inherited send.
 * getResponseClass names GroupByIdSingleResponse, whose groups list the callback reduces to one
 * entry or null.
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

public class GroupByIdSingleFetcher extends ErrorMessages {

    public static class GroupByIdSingleRequest extends BaseRequest {

        @SerializedName("id_list")
        public String idList;

        /**
         * The numeric id is written as text into id_list, so 77 is stored as "77", with one id per
         * request.
         */
        public GroupByIdSingleRequest(long id) {
            idList = String.valueOf(id);
        }

    }

    public static class GroupByIdSingleResponse extends BaseResponse {

        /**
         * Read as a list even for one id, and only its first element reaches the listener.
         */
        @SerializedName("data")
        public ArrayList<MsgEntity.GroupDetial> groups;

    }

    public GroupByIdSingleFetcher() {
        super(ApiPaths.groupDetail);
    }

    public void fetchGroupByIdSingle(long id, ResultAdapter<MsgEntity.GroupDetial> listener) {
        GroupByIdSingleRequest request = new GroupByIdSingleRequest(id);
        GroupByIdSingleCallback callback = new GroupByIdSingleCallback(this, listener);
        send(request, callback);
    }

    @Override
    public Class<GroupByIdSingleResponse> getResponseClass() {
        return GroupByIdSingleFetcher.GroupByIdSingleResponse.class;
    }

    /**
     * The reply's data is a list, read into the response's "data" field.
     */
    @Override
    public boolean isRspDataList() {
        return true;
    }

}
