/*
 * Batch-play screen for an album's downloaded items. Selected media ids are sent to the toy with
 * rateToys. While a toy is selected, loadData fetches pages of the toy's trend list for the album.
 * getTotalCount uses a download count passed in the arguments when there is one, and the album's
 * own number otherwise.
 */
package com.nd.hellotoy.fragment.local;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.nd.entity.MediaMsgItem;
import com.nd.hellotoy.adapter.BatchPlayAdapter;
import com.nd.hellotoy.adapter.SelectableAdapter;
import com.nd.hellotoy.fragment.base.FragBatchBase;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;

import java.util.ArrayList;
import java.util.List;

public class FragBatchPlay extends FragBatchBase {
	public static final String DOWNLOAD_INFO_KEY = "download_info";

	@Override
	protected boolean isDownloadMode() {
		return false;
	}

	@Override
	protected void startDownload(List<MediaMsgItem> selectedItems) {
		// Ids keep the order of selection and are sent with the album's id and type.
		List<Long> ids = new ArrayList<Long>();
		for (MediaMsgItem item : selectedItems) {
			ids.add(item.mediaId);
		}
		ToyApi.ItemApi.rateToys(UserSession.getCurrentToyId(), albumInfo.albumId, albumInfo.albumType, ids, new BatchPlayCallback(this));
	}

	@Override
	protected void loadData() {
		// With toy id 0 no request is sent, so no load callback follows.
		if (UserSession.getCurrentToyId() != 0) {
        	// updatePageSelector returns false, so the request sent is the trend list at
        	// currentPage with 20 items per page, handled by PlayListCallback.
        	if (updatePageSelector()) {
        		ToyApi.ActivityApi.pageActivities(albumInfo.albumId, UserSession.getCurrentToyId(), currentPage, 20, new BatchPlayLoadCallback(this));
			} else {
				ToyApi.ItemApi.getToyTrend(UserSession.getCurrentToyId(), albumInfo.albumId, currentPage, 20, new PlayListCallback(this));
			}
    	}
	}

	@Override
	protected SelectableAdapter createAdapter(List<MediaMsgItem> adapterList) {
		return new BatchPlayAdapter(activity, adapterList);
	}

	@Override
	protected int getTotalCount() {
		// For example, download_info JSON with downloadCount 7 gives 7. With no arguments, or an
		// empty string, the album's number is cast to int.
		if (getArguments() != null) {
			String json = getArguments().getString(DOWNLOAD_INFO_KEY);
			if (!TextUtils.isEmpty(json)) {
				Gson gson = new Gson();
				MsgEntity.AlbumDownload downloadInfo = gson.fromJson(json, MsgEntity.AlbumDownload.class);
				return downloadInfo.downloadCount;
			}
		}
		return (int) albumInfo.number;
	}

	private boolean updatePageSelector() {
		return false;
	}

	private boolean isSmallId(long id) {
		return id < 10000L;
	}

	private void clearState() {
	}
}
