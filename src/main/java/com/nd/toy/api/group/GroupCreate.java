/*
 * Creates a discussion group from a name and icon path. createGroup sends a GroupCreateRequest
 * with a GroupCreateCallback. On code 0 that callback hands the GroupInfo held in
 * GroupCreateResponse to the adapter, which is why the adapter is typed ResultAdapter of GroupInfo
 * rather than String.
 */
package com.nd.toy.api.group;

import cn.nd.httpcloud.async.abs.Request;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

public class GroupCreate extends ErrorMessages {
    public GroupCreate() {
        super(ApiPaths.groupAdd);
    }

    /**
     * 创建讨论组
     * @param name          讨论组名称
     * @param icon          讨论组头像路径
     * @param callback      返回讨论组详细信息
     */
    public void createGroup(String name, String icon, ResultAdapter<MsgEntity.GroupInfo> callback) {
        send(new GroupCreateRequest(name, icon), new GroupCreateCallback(this, callback));
    }

    @Override
    public Class<GroupCreateResponse> getResponseClass() {
        return GroupCreateResponse.class;
    }

    public static class GroupCreateRequest extends Request {

        /**
         * 讨论组名称
         */
        @SerializedName("name")
        public String name;

        /**
         * 讨论组头像路径
         */
        @SerializedName("icon")
        public String icon;

        public GroupCreateRequest(String name, String icon) {
            this.name = name;
            this.icon = icon;
        }
    }

    /**
     * 创建讨论组返回值
     */
    public static class GroupCreateResponse extends BaseResponse {
        /**
         * 群组信息
         */
        public MsgEntity.GroupInfo groupInfo;
    }

}
