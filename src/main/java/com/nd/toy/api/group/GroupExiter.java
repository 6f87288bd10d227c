/*
 * Leaves a group by id. exitGroup wraps the id in an ExitGroupRequest, pairs it with an
 * ExitGroupCallback holding the listener and calls the inherited send, with ApiPaths.groupQuit as
 * the path. getResponseClass names ExitGroupResponse, the type that callback casts to.
 */
package com.nd.toy.api.group;

import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

public final class GroupExiter extends ErrorMessages {

    public static class ExitGroupRequest extends BaseRequest {

        @SerializedName("group_id")
        public long groupId;

        public ExitGroupRequest(long groupId) {
            this.groupId = groupId;
        }

    }

    /**
     * Has no fields, so the callback judges only the inherited code and reports success as "suc".
     */
    public static class ExitGroupResponse extends BaseResponse {

    }

    public GroupExiter() {
        super(ApiPaths.groupQuit);
    }

    public void exitGroup(long groupId, ResultAdapter<String> listener) {
        ExitGroupRequest request = new ExitGroupRequest(groupId);
        ExitGroupCallback callback = new ExitGroupCallback(this, listener);
        send(request, callback);
    }

    @Override
    public Class<ExitGroupResponse> getResponseClass() {
        return GroupExiter.ExitGroupResponse.class;
    }


}
