/*
 * Holds a batch download until the user confirms it: onConfirm passes the stored media ids to
 * FragBatchDownload.downloadByIds.
 */
package com.nd.hellotoy.fragment.local;

import com.nd.hellotoy.bs.process.DownloadHelper;

import java.util.List;

class DownloadCallback implements DownloadHelper.Callback {
	final FragBatchDownload page;
	final List ids;

	DownloadCallback(FragBatchDownload page, List ids) {
		this.page = page;
		this.ids = ids;
	}

	@Override
	public void onConfirm() {
		page.downloadByIds(ids);
	}
}
