/*
 * Pull-down handler for the office event list: while hasMore is true each pull loads the current
 * page, otherwise it shows a toast and ends the refresh later.
 */
package com.nd.hellotoy.fragment.push;

import android.widget.ListView;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nd.base.ResourceUtils;

class OfficeEventRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final FragMsgOfficeEvent event;

    OfficeEventRefreshListener(FragMsgOfficeEvent officeEvent) {
        this.event = officeEvent;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        if (this.event.hasMore) {
            // page is not advanced here; OfficeEventLoadCallback calls nextPage only on success,
            // so a failed load asks for the same page again.
            this.event.loadPage(this.event.page);
            return;
        }
        DimenUtils.showToast(ResourceUtils.getString(R.string.no_more_msg));
        // No request runs on this path, so this task ends the refresh after 500 ms.
        ResourceUtils.postDelayed(new OfficeEventRefreshRunnable(this), 500L);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
    }
}
