package com.nd.toy.api.group;

import cn.nd.httpcloud.async.abs.Request;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

/**
 * Invites a user to a group. inviteUserToGroup sends a GroupInviteUserRequest holding the user ID,
 * paired with a GroupInviteCallback whose success value is the fixed "suc".
 */
public class GroupInviteUser extends ErrorMessages {
    public GroupInviteUser() {
        super(ApiPaths.groupKickout);
    }

    public void inviteUserToGroup(long userId, ResultAdapter<String> callback) {
        send(new GroupInviteUserRequest(userId), new GroupInviteCallback(this, callback));
    }

    @Override
	public Class<GroupInviteUserResponse> getResponseClass() {
		return GroupInviteUserResponse.class;
	}

    public static class GroupInviteUserRequest extends Request {

    	/**
         * 用户ID
         */
        @SerializedName("user_id")
        public long userId;

        public GroupInviteUserRequest(long userId) {
            this.userId = userId;
        }
    }

    /**
     * 邀请好友到此群组返回值
     */
    public static class GroupInviteUserResponse extends BaseResponse {

    }
}
