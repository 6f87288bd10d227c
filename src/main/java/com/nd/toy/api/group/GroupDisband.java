/*
 * Dissolves a group. disbandGroup sends the group ID in a GroupDisbandRequest alongside a
 * GroupDisbandCallback, which reports "suc" when the reply code is 0.
 */
package com.nd.toy.api.group;

import cn.nd.httpcloud.async.abs.Request;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

public class GroupDisband extends ErrorMessages{
	public GroupDisband() {
        super(ApiPaths.groupDismiss);
    }
    public void disbandGroup(long groupId, ResultAdapter<String> callback) {
        send(new GroupDisbandRequest(groupId), new GroupDisbandCallback(this, callback));
    }

    @Override
	public Class<GroupDisbandResponse> getResponseClass() {
		return GroupDisbandResponse.class;
	}

    public static class GroupDisbandRequest extends Request {


        /**
         * Serialized under the key group_id; it is the only request field declared here.
         */
        @SerializedName("group_id")
        public long groupId;

        public GroupDisbandRequest(long groupId) {
            this.groupId = groupId;
        }
    }

    /**
     * Empty body; only the inherited code is read by the callback.
     */
    public static class GroupDisbandResponse extends BaseResponse {

    }

}
