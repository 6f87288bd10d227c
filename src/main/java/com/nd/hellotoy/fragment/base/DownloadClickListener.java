/*
 * Handles the batch action button by passing the adapter's selected items to the owner's
 * startDownload, once the button is enabled, a toy is bound and at least one item is selected.
 */
package com.nd.hellotoy.fragment.base;

import android.view.View;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.nd.entity.MediaMsgItem;
import com.nd.hellotoy.utils.binding.UserSession;

import java.util.List;

class DownloadClickListener implements View.OnClickListener {
	private final FragBatchBase owner;

	DownloadClickListener(FragBatchBase owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
		if (owner.downloadButton.isEnabled()) {
			// A current toy id of 0 means no toy is bound, so a toast is shown and nothing starts.
			if (UserSession.getCurrentToyId() == 0) {
				DimenUtils.showToast(R.string.no_toy);
				return;
			}

			List<MediaMsgItem> items = owner.adapter.getSelectedItems();
			// A null or empty selection exits without feedback.
			if (items == null || items.size() == 0)
				return;

			owner.startDownload(items);
		}
	}
}
