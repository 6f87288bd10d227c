/*
 * Fetches the group apply list from the ApiPaths.groupQueryApply path and hands it to the caller
 * as an ArrayList of MsgEntity.ApplyInfo. fetchGroupMembers sends an empty GroupMemberRequest,
 * with a GroupMemberCallback holding the listener, through the inherited send. getResponseClass
 * names GroupMemberResponse, whose members list the callback passes on unchanged.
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

public class GroupMemberFetcher extends ErrorMessages {

    /**
     * Declares no fields, so nothing in this request names a group.
     */
    public static class GroupMemberRequest extends BaseRequest {

    }

    public static class GroupMemberResponse extends BaseResponse {

        /**
         * Each entry is a MsgEntity.ApplyInfo, and the whole list goes to the listener.
         */
        @SerializedName("data")
        public ArrayList<MsgEntity.ApplyInfo> members;

    }

    public GroupMemberFetcher() {
        super(ApiPaths.groupQueryApply);
    }

    public void fetchGroupMembers(ResultAdapter<ArrayList<MsgEntity.ApplyInfo>> listener) {
        GroupMemberRequest request = new GroupMemberRequest();
        GroupMemberCallback callback = new GroupMemberCallback(this, listener);
        send(request, callback);
    }

    @Override
    public Class<GroupMemberResponse> getResponseClass() {
        return GroupMemberFetcher.GroupMemberResponse.class;
    }

    /**
     * The reply's data is a list, read into the response's "data" field.
     */
    @Override
    public boolean isRspDataList() {
        return true;
    }

}
