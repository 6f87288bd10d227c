/*
 * Pull handler for the album detail list that switches on the owner's downloadOnly flag between
 * the downloaded-only listing and the full track listing. Pulling down resets the matching page
 * counter to 1, selects it and reloads. Pulling up loads the next page only while the matching
 * more flag is set.
 */
package com.nd.hellotoy.fragment.ximalaya;

import android.widget.ListView;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nd.base.ResourceUtils;

class AlbumDetailRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final FragXimaAlbumDetail owner;

    AlbumDetailRefreshListener(FragXimaAlbumDetail detail) {
        owner = detail;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        if (owner.downloadOnly) {
            // Page 1 makes the load callback clear the list before it adds results.
            owner.downloadPage = 1;
            owner.selectPage(owner.downloadPage);
            owner.loadDownloadPage();
        } else {
            owner.page = 1;
            owner.selectPage(owner.page);
            owner.loadMediaPage();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        if (owner.downloadOnly) {
            if (owner.hasDownloadMore) {
                owner.loadDownloadPage();
            } else {
                DimenUtils.showToast(ResourceUtils.getString(R.string.no_more_data));
                // No load runs in this branch, so this delayed task is what ends the refresh
                // state.
                ResourceUtils.postDelayed(new AlbumMoreDoneTask(this), 200L);
            }
        } else {
            if (owner.hasMore) {
                owner.loadMediaPage();
            } else {
                DimenUtils.showToast(ResourceUtils.getString(R.string.no_more_data));
                ResourceUtils.postDelayed(new AlbumFallbackDoneTask(this), 200L);
            }
        }
    }
}
