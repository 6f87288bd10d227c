package com.nd.toy.api.group;

import cn.nd.httpcloud.async.abs.Request;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

/**
 * Handles a group join request. joinGroup sends the group ID in a GroupJoinRequest with a
 * GroupJoinCallback. On code 0 the callback passes the response's inviteCode string to the adapter
 * instead of a fixed value.
 */
public class GroupJoin extends ErrorMessages {
    public GroupJoin() {
        super(ApiPaths.groupInviteCode);
    }
    public void joinGroup(long groupId, ResultAdapter<String> callback) {
        send(new GroupJoinRequest(groupId), new GroupJoinCallback(this, callback));
    }

    @Override
	public Class<GroupJoinResponse> getResponseClass() {
		return GroupJoinResponse.class;
	}



    public static class GroupJoinRequest extends Request {



        @SerializedName("group_id")
        public long groupId;

        public GroupJoinRequest(long groupId) {
            this.groupId = groupId;
        }
    }

    public static class GroupJoinResponse extends BaseResponse {
        /**
         * Read from the JSON key inviteCode, which is camelCase unlike the snake_case request
         * keys; it is the String the adapter's success method receives.
         */
        @SerializedName("inviteCode")
        public String inviteCode;
    }

}
