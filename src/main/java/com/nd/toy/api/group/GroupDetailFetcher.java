/*
 * Asks the ApiPaths.groupDetail path for group details without naming a group, and passes the
 * first returned group to the caller. fetchGroupDetail sends an empty GroupDetailRequest, with a
 * GroupDetailCallback holding the listener, through the inherited send. getResponseClass names
 * GroupDetailResponse, whose groups list the callback reduces to one entry or null.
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

public class GroupDetailFetcher extends ErrorMessages {

    /**
     * Declares no fields, so unlike GroupByIdSingleRequest it carries no id_list.
     */
    public static class GroupDetailRequest extends BaseRequest {

    }

    public static class GroupDetailResponse extends BaseResponse {

        @SerializedName("data")
        public ArrayList<MsgEntity.GroupDetial> groups;

    }

    public GroupDetailFetcher() {
        super(ApiPaths.groupDetail);
    }

    public void fetchGroupDetail(ResultAdapter<MsgEntity.GroupDetial> listener) {
        GroupDetailRequest request = new GroupDetailRequest();
        GroupDetailCallback callback = new GroupDetailCallback(this, listener);
        send(request, callback);
    }

    @Override
    public Class<GroupDetailResponse> getResponseClass() {
        return GroupDetailFetcher.GroupDetailResponse.class;
    }

    /**
     * The reply's data is a list, read into the response's "data" field.
     */
    @Override
    public boolean isRspDataList() {
        return true;
    }

}
