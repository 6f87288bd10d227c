/*
 * Fetches SuggestInfo entries of a given type from the ApiPaths.systemQuerySuggest endpoint.
 * fetchPosts sends the type as "type" in PostListRequest. The reply parses into PostListResponse,
 * whose list is read from "data", and PostListCallback passes just that list to the ResultAdapter.
 */
package com.nd.toy.api.post;

import cn.nd.httpcloud.async.abs.ApiResponse;
import cn.nd.httpcloud.async.abs.RequestParams;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

import java.util.ArrayList;

public final class PostList extends ErrorMessages 
{

	public PostList() 
	{
		super(ApiPaths.systemQuerySuggest);
	}

	public void fetchPosts(int type, ResultAdapter<ArrayList<MsgEntity.SuggestInfo> > listener)
	{
		PostListRequest req = new PostListRequest(type);
		PostListCallback cb = new PostListCallback(this, listener);
		this.send(req, cb);
	}
	
	@Override
	public boolean isRspDataList()
	{
		return true;
	}

	public static class PostListResponse extends ApiResponse
	{
		/**
		 * Stays null when the reply has no "data" field, and the listener then receives null.
		 */
		@SerializedName("data")
		public ArrayList<MsgEntity.SuggestInfo> posts;
	}
	
	
	public static class PostListRequest extends RequestParams
	{
		@SerializedName("type")
		public int type;
		
		public PostListRequest(int type){
			this.type = type;
		}
	}
	
	@Override
	public Class<PostListResponse> getResponseClass() 
	{
		return PostListResponse.class;
	}
}
