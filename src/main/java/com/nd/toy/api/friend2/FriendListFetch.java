/*
 * Fetches a toy's friend list. fetchFriendList sends a FriendListRequest carrying the toy ID
 * together with a FriendListCallback. The callback then passes FriendListResponse.data, an
 * ArrayList of ToyBrief, to the caller's adapter.
 */
package com.nd.toy.api.friend2;

import cn.nd.httpcloud.async.abs.Request;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

import java.util.ArrayList;

/**
 * 获取好友列表
 */
public final class FriendListFetch extends ErrorMessages {

	public FriendListFetch() {
		super(ApiPaths.friendQuery);
	}

	@Override
	public boolean isRspDataList() {
		return true;
	}
	
	public void fetchFriendList(long toyId, ResultAdapter<ArrayList<MsgEntity.ToyBrief>> callback) {
		send(new FriendListRequest(toyId), new FriendListCallback(this, callback));
	}

	@Override
	public Class<FriendListResponse> getResponseClass() {
		return FriendListResponse.class;
	}
	
	public static class FriendListRequest extends Request{
		@SerializedName("toy_id")
		public long toyId;
		
		public FriendListRequest(long toyId) {
			this.toyId = toyId;
		}
	}
	
	public static class FriendListResponse extends BaseResponse {
		/**
		 * Read from the JSON key data; it is the exact list handed to the adapter.
		 */
		@SerializedName("data")
        public ArrayList<MsgEntity.ToyBrief> data;
	}
}
