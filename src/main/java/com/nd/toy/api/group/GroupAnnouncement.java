/*
 * Posts an announcement to a group. sendGroupAnnouncement wraps the group ID and text in a
 * GroupAnnouncementRequest and sends it with a GroupAnnouncementCallback, which turns a zero code
 * into "suc".
 */
package com.nd.toy.api.group;

import cn.nd.httpcloud.async.abs.Request;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

public class GroupAnnouncement extends ErrorMessages{
	public GroupAnnouncement() {
        super(ApiPaths.groupApplyJoin);
    }
    public void sendGroupAnnouncement(long groupId, String content, ResultAdapter<String> callback) {
        send(new GroupAnnouncementRequest(groupId, content), new GroupAnnouncementCallback(this, callback));
    }

    @Override
	public Class<GroupAnnouncementResponse> getResponseClass() {
		return GroupAnnouncementResponse.class;
	}



    public static class GroupAnnouncementRequest extends Request {



        @SerializedName("group_id")
        public long groupId;

        /**
         * Sent under the JSON key content; the text is not trimmed or length-checked before
         * sending.
         */
        @SerializedName("content")
        public String content;

        public GroupAnnouncementRequest(long groupId, String content) {
            this.groupId = groupId;
            this.content = content;
        }
    }

    /**
     * Empty body; the callback inspects only the inherited code.
     */
    public static class GroupAnnouncementResponse extends BaseResponse {

    }

}
