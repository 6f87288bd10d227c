/*
 * Handles pull-to-refresh for a FragBaseMediaList. Pull-down calls refreshData. Pull-up calls
 * loadData while hasMore is true; otherwise it shows a no-more-data toast and ends the refresh
 * state 500 ms later through RefreshRunnable.
 */
package com.nd.hellotoy.fragment.local;

import android.widget.ListView;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nd.base.ResourceUtils;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	 final FragBaseMediaList listPage;
	 
	 PullRefreshListener(FragBaseMediaList listPage) {
		this.listPage = listPage;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		listPage.refreshData();
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (listPage.hasMore) {
			listPage.loadData();
		} else {
			DimenUtils.showToast(ResourceUtils.getString(R.string.no_more_data));
			ResourceUtils.postDelayed(new RefreshRunnable(this), 500L);
		}
	}
	
}
