/*
 * Fetches user details from ApiPaths.userDetail for one numeric id. fetchUsers turns the id into a
 * UserListRequest and passes it to the inherited send with a FirstItemCallback. The reply is
 * declared a list and parsed into UserListResponse.users under the key "data", while the caller's
 * adapter is typed for a single MsgEntity.User.
 */
package com.nd.toy.api.misc;

import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

import java.util.ArrayList;

/**
 * Gets a user list.
 *
 */
public final class UserListApi extends ErrorMessages {

    public UserListApi() {
        super(ApiPaths.userDetail);
    }

    public void fetchUsers(long idList, ResultAdapter<MsgEntity.User> callback) {
        UserListRequest request = new UserListRequest(idList);
        send(request, new FirstItemCallback(this, callback));
    }

    /**
     * The reply's data is a list, read into the response's "data" field.
     */
    @Override
    public boolean isRspDataList() {
        return true;
    }

    public static class UserListRequest extends BaseRequest {
        @SerializedName("id_list")
        public String idList;

        /**
         * The id is sent as text under "id_list": 0 becomes an empty string and any other value
         * its decimal form, so 42 is sent as "42" and -7 as "-7".
         */
        public UserListRequest(long id) {
            if (id == 0) {
                idList = "";
            } else {
                idList = String.valueOf(id);
            }
        }
    }

    public static class UserListResponse extends BaseResponse {
        @SerializedName("data")
        public ArrayList<MsgEntity.User> users;
    }

    @Override
    public Class<UserListResponse> getResponseClass() {
        return UserListResponse.class;
    }
}
