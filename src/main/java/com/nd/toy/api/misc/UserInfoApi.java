/*
 * Sends a new nickname and icon to ApiPaths.userUpdate on the inherited URL and returns the
 * updated profile. fetchUserInfo wraps both values in a Request. UserInfoCallback later calls
 * Response.toUser to turn the reply into a MsgEntity.User for the caller's ResultAdapter.
 */
package com.nd.toy.api.misc;

import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

public class UserInfoApi extends ErrorMessages {

    public UserInfoApi() {
        super(ApiPaths.userUpdate);
    }

    public void fetchUserInfo(final String nickName, final String icon, final ResultAdapter<MsgEntity.User> callback) {
        send(new Request(nickName, icon), new UserInfoCallback(this, callback));
    }

    @Override
    public Class<Response> getResponseClass() {
        return Response.class;
    }

    public static class Response extends BaseResponse {

        @SerializedName("nickname")
        public String nickName;

        @SerializedName("icon")
        public String icon;

        @SerializedName("user_id")
        public long userId;

        /**
         * Builds a new User from the three parsed fields; any User fields not set here keep their
         * defaults.
         */
        public MsgEntity.User toUser() {
            final MsgEntity.User user = new MsgEntity.User();
            user.icon = this.icon;
            user.nickName = this.nickName;
            user.userId = this.userId;
            return user;
        }
    }

    public static class Request extends BaseRequest {

        public Request(String nickName, String icon) {
            this.nickName = nickName;
            this.icon = icon;
        }

        @SerializedName("nickname")
        public String nickName;

        @SerializedName("icon")
        public String icon;
    }
}
