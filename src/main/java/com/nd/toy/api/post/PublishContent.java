/*
 * Publishes content with a type and a picture URL to the ApiPaths.systemAddSuggest endpoint and
 * returns the new entry's id. publish builds a PublishContentRequest, which adds an app id parsed
 * from ToyConfig.appId. PublishContentCallback then passes the parsed id to the ResultAdapter.
 */
package com.nd.toy.api.post;

import cn.nd.httpcloud.async.abs.ApiResponse;
import cn.nd.httpcloud.async.abs.RequestParams;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonObject;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.ToyConfig;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

public final class PublishContent extends ErrorMessages
{

	public PublishContent()
	{
		super(ApiPaths.systemAddSuggest);
	}

	public void publish(int type, String content, String picUrl, ResultAdapter<Long> listener)
	{
		PublishContentRequest req = new PublishContentRequest(type, content, picUrl);
		PublishContentCallback cb = new PublishContentCallback(this, listener);
		this.send(req, cb);
	}

	public static class PublishContentResponse extends ApiResponse
	{
		@SerializedName("id")
		public long id;
	}
	
	public static class PublishContentRequest extends RequestParams
	{
		@SerializedName("type")
		public int type;

		@SerializedName("content")
		public String content;
		
		@SerializedName("picture")
		public String picture;

		/**
		 * Starts at -1, so a failed parse leaves a value that toJson removes.
		 */
		@SerializedName("app_id")
		public int appId = -1;
		
		public PublishContentRequest(int type, String content, String picUrl)
		{
			super();
			this.type = type;
			this.content = content;
			this.picture = picUrl;
			try
			{
				// Any parse failure, including null or non-numeric text, is swallowed and keeps
				// -1. For example, "12" becomes 12 and is sent, while "0" becomes 0 and is
				// dropped.
				this.appId = Integer.parseInt(ToyConfig.appId);
			} catch (Exception e)
			{

			}
		}

		@Override
		public String toJson()
		{
			JsonObject jsonObject = toJsonTree();
			// app_id 无效时不上传该字段
			if (appId <= 0)
			{
				jsonObject.remove("app_id");
			}
			return jsonObject.toString();

		}

		
	}

	@Override
	public Class<PublishContentResponse> getResponseClass()
	{
		return PublishContentResponse.class;
	}
}
