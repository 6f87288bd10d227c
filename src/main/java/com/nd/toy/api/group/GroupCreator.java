/*
 * Sends a group id, name and icon to the ApiPaths.groupUpdate path and returns the group as the
 * reply describes it. createGroup builds a CreateGroupRequest, pairs it with a CreateGroupCallback
 * holding the listener and calls the inherited send. getResponseClass names CreateGroupResponse,
 * which the callback maps through toGroupInfo into the MsgEntity.GroupInfo the listener receives.
 */
package com.nd.toy.api.group;

import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

public class GroupCreator extends ErrorMessages {

    public static class CreateGroupRequest extends BaseRequest {

        @SerializedName("group_id")
        public long groupId;

        @SerializedName("name")
        public String name;

        @SerializedName("icon")
        public String icon;

        /**
         * The gid given to createGroup arrives here as groupId. No value is checked, so a zero id
         * or a null name or icon is stored as given.
         */
        public CreateGroupRequest(long groupId, String name, String icon) {
            this.groupId = groupId;
            this.name = name;
            this.icon = icon;
        }

    }

    public static class CreateGroupResponse extends BaseResponse {

        @SerializedName("group_id")
        public long groupId;

        @SerializedName("name")
        public String name;

        /**
         * Present only in the reply, since the request carries no owner.
         */
        @SerializedName("owner_id")
        public long ownerId;

        @SerializedName("icon")
        public String icon;

        /**
         * Copies each reply field into a new GroupInfo, renaming name to groupName. For a reply
         * with group_id 5 and name "Team", the result has groupId 5 and groupName "Team".
         */
        public MsgEntity.GroupInfo toGroupInfo() {
            MsgEntity.GroupInfo groupInfo = new MsgEntity.GroupInfo();
            groupInfo.groupId = groupId;
            groupInfo.groupName = name;
            groupInfo.ownerId = ownerId;
            groupInfo.icon = icon;
            return groupInfo;
        }

    }

    public GroupCreator() {
        super(ApiPaths.groupUpdate);
    }

    public void createGroup(long gid, String groupName, String icon, ResultAdapter<MsgEntity.GroupInfo> listener) {
        CreateGroupRequest request = new CreateGroupRequest(gid, groupName, icon);
        CreateGroupCallback callback = new CreateGroupCallback(this, listener);
        send(request, callback);
    }

    @Override
    public Class<CreateGroupResponse> getResponseClass() {
        return GroupCreator.CreateGroupResponse.class;
    }
}
