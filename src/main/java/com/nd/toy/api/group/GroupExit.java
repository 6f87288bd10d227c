/*
 * Leaves a group. exitGroup sends a GroupExitRequest holding a toy ID, paired with a
 * GroupExitCallback that reports "suc" on code 0.
 */
package com.nd.toy.api.group;

import cn.nd.httpcloud.async.abs.Request;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

public class GroupExit extends ErrorMessages {
	public GroupExit() {
        super(ApiPaths.groupAddToy);
    }
    public void exitGroup(long toyId, ResultAdapter<String> callback) {
        send(new GroupExitRequest(toyId), new GroupExitCallback(this, callback));
    }

    @Override
	public Class<GroupExitResponse> getResponseClass() {
		return GroupExitResponse.class;
	}

    public static class GroupExitRequest extends Request {
    	
    	/**
         * Toy ID
         */
        @SerializedName("toy_id")
        public long toyId;

        public GroupExitRequest(long toyId) {
            this.toyId = toyId;
        }
    }

    /**
     * 退出讨论组返回值
     */
    public static class GroupExitResponse extends BaseResponse {
        
    }
}
