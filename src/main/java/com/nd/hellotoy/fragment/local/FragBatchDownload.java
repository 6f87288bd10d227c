/*
 * Batch-download screen for one album's items. loadData asks for the album's activity members
 * through BatchDownloadLoadCallback, and downloadItems then asks for those items' download status
 * on the current toy. Starting a download sends the selected media ids with batchUpdateToys. When
 * DownloadHelper.needConfirm returns true for the page count, the request waits for a confirmation
 * dialog.
 */
package com.nd.hellotoy.fragment.local;

import com.nd.entity.MediaMsgItem;
import com.nd.hellotoy.adapter.BatchDownloadAdapter;
import com.nd.hellotoy.adapter.SelectableAdapter;
import com.nd.hellotoy.bs.process.DownloadHelper;
import com.nd.hellotoy.fragment.base.FragBatchBase;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.ToyApi;

import java.util.ArrayList;
import java.util.List;

public class FragBatchDownload extends FragBatchBase {

	@Override
	protected boolean isDownloadMode() {
		return true;
	}

	@Override
	protected void startDownload(List<MediaMsgItem> selectedItems) {
		startDownload2(selectedItems);
	}

	@Override
	protected void loadData() {
		showLoading("正在加载..");
    	
    	ToyApi.ActivityApi.listActivityMembers(albumInfo.albumId, UserSession.getCurrentToyId(), new BatchDownloadLoadCallback(this));
	}

	@Override
	protected SelectableAdapter createAdapter(List<MediaMsgItem> adapterList) {
		return new BatchDownloadAdapter(activity, adapterList);
	}

	private boolean updatePageSelector() {
		return false;
	}

	/**
	 * Collects the mediaId of each selected item, keeping selection order. If confirmation is
	 * needed, DownloadCallback.onConfirm sends the request later; otherwise it goes out at once.
	 */
	private void startDownload2(final List<MediaMsgItem> toDownloadMedia) {
		final List<Long> ids = new ArrayList<Long>();
		for (MediaMsgItem item : toDownloadMedia) {
			ids.add(item.mediaId);
		}
		if (DownloadHelper.needConfirm(getPageCount())) {
			DownloadHelper.confirmDownload(activity, new DownloadCallback(this, ids));
		} else {
			downloadByIds(ids);
		}
	}
	
	void downloadByIds(List<Long> ids) {
		ToyApi.ItemApi.batchUpdateToys(UserSession.getCurrentToyId(), albumInfo.albumId, ids, new BatchDownloadCallback(this, ids));
	}

	void downloadItems(final List<MediaMsgItem> adapterlist) {
		// updatePageSelector returns false, so this first branch is not taken.
		boolean showPageSelector = updatePageSelector();
		if (showPageSelector) {
			hideLoading();
		} else if (UserSession.getCurrentToyId() == 0) {
			hideLoading();
		} else {
			int size = adapterlist.size();
			// An empty list has nothing to query, so the loading indicator is hidden here; no
			// callback will do it.
			if (size == 0) {
				hideLoading();
			} else {
				// For example, items with mediaId 5 and 9 give ids {5, 9}, in list order.
				long[] ids = new long[size];
				for (int i = 0; i < size; i++) {
					ids[i] = adapterlist.get(i).mediaId;
				}
				// query the download status of the listed items
				ToyApi.ItemApi.queryToysWithLimit(UserSession.getCurrentToyId(), ids, albumInfo.albumId, new BatchDownloadStatusCallback(this, adapterlist));
			}
		}
	}
}
