/*
 * Receives the toy-detail response requested by loadPageCount and copies its downloading value
 * into the page's pageCount, which getPageCount then returns.
 */
package com.nd.hellotoy.fragment.base;

import com.nd.toy.api.ResultCallback;
import com.nd.toy.api.request.DownloadStatusRequest;

class AlbumPageCallback extends ResultCallback<DownloadStatusRequest.DownloadStatusResponse> {
	private final FragMediaListPage page;

	AlbumPageCallback(FragMediaListPage page){
		this.page = page;
	}
	
	@Override
	public void onSuccess(DownloadStatusRequest.DownloadStatusResponse response) {
		page.pageCount = response.downloading;
	}

	/**
	 * A failure leaves pageCount at its previous value.
	 */
	@Override
	public void onFailure(int errorCode, String errorMsg) {
		
	}
}
