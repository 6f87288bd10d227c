/*
 * Fetches the users tied to one find_id. searchUser wraps the id in a UserSearchRequest and sends
 * it with a UserSearchCallback. The list-flagged reply is parsed into UserSearchResponse, and its
 * List of User entries is what the caller finally receives.
 */
package com.nd.toy.api.friend.apply;

import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ProgressCallback;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

import java.util.List;

public class UserSearchApi extends ErrorMessages {

    public UserSearchApi() {
        super(ApiPaths.findActiveMember);
    }

    public static class UserSearchResponse extends BaseResponse {

        @SerializedName("data")
        public List<MsgEntity.User> data;
    }

    /**
     * Carries only find_id and no search text, so the result depends solely on that id.
     */
    public static class UserSearchRequest extends BaseRequest {
        @SerializedName("find_id")
        public long findId;

        public UserSearchRequest(long findId) {
            this.findId = findId;
        }
    }

    public void searchUser(long findId, ProgressCallback<List<MsgEntity.User>> callback) {
        UserSearchRequest request = new UserSearchRequest(findId);
        send(request, new UserSearchCallback(this, callback));
    }

    @Override
    public boolean isRspDataList() {
        return true;
    }

    @Override
    public Class<UserSearchResponse> getResponseClass() {
        return UserSearchResponse.class;
    }

}
