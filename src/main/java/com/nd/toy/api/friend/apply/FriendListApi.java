/*
 * Fetches a list of ActiveInfo entries for a given ActivityDetail from the findMyActive path.
 * fetchFriendList sends the detail object itself and flags the reply as list data.
 * FriendListCallback then gives the caller the parsed data list rather than the response.
 */
package com.nd.toy.api.friend.apply;

import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ProgressCallback;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

import java.util.List;

public class FriendListApi extends ErrorMessages {

    public FriendListApi() {
        super(ApiPaths.findMyActive);
    }

    public static class FriendListResponse extends BaseResponse {

        @SerializedName("data")
        public List<MsgEntity.ActiveInfo> data;
    }

    public void fetchFriendList(MsgEntity.ActivityDetail activity, ProgressCallback<List<MsgEntity.ActiveInfo>> callback) {
        send(activity, new FriendListCallback(this, callback));
    }

    /**
     * True keeps this in step with FriendListResponse, whose data field is a List.
     */
    @Override
    public boolean isRspDataList() {
        return true;
    }

    @Override
    public Class<FriendListResponse> getResponseClass() {
        return FriendListResponse.class;
    }

}
