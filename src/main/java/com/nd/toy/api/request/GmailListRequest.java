/*
 * Requests one page of mail for a toy and a target from the toyGmailList path. The reply holds the
 * total count and the page's MailInfo entries, and GmailListCallback passes it whole to the
 * caller's ProgressCallback.
 */
package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.RequestParams;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.MsgEntity.MailInfo;
import com.nd.toy.api.ProgressCallback;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

import java.util.List;

public class GmailListRequest extends ErrorMessages {

	public static class GmailListParams extends RequestParams {
		@SerializedName("toy_id")
		public long toyId;
		@SerializedName("target_id")
		public long targetId;
		/**
		 * page and rows pick the slice. With the reply's total, a caller can work out the page
		 * count: for example, a total of 45 at 20 rows is 3 pages.
		 */
		@SerializedName("page")
		public int page;
		@SerializedName("rows")
		public int rows;

		public GmailListParams(long toyId, long targetId, int page, int rows) {
			this.toyId = toyId;
			this.page = page;
			this.rows = rows;
			this.targetId = targetId;
		}
	}

	public static class GmailListResponse extends BaseResponse {
		@SerializedName("total")
		public int total;

		/**
		 * The key is gmailList, in camel case, unlike the snake_case keys of the request.
		 */
		@SerializedName("gmailList")
		public List<MailInfo> gmailList;
	}

	public GmailListRequest() {
		super(ApiPaths.toyGmailList);
	}

	/** 返回的对象类 */
	@Override
	public Class<GmailListResponse> getResponseClass() {
		return GmailListResponse.class;
	}

	public void requestGmailList(long toyId, long targetId, int page, int rows, ProgressCallback<GmailListResponse> listener) {
		GmailListParams params = new GmailListParams(toyId, targetId, page, rows);

		send(params, new GmailListCallback(this, listener));
	}

}
