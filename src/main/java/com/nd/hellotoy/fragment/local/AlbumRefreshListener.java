/*
 * Drives paging for the detail list from pull-to-refresh gestures, choosing local or online
 * loading by localOnlyMode. Pull-down resets the page counter to 1, selects that page and reloads,
 * which makes the load callbacks clear the list first. Pull-up fetches the next page only while
 * the last response returned data. Otherwise it shows a toast and ends the spinner after a short
 * delay.
 */
package com.nd.hellotoy.fragment.local;

import android.widget.ListView;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nd.base.ResourceUtils;

class AlbumRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>
{
    final FragLocalAlbumDetail detail;


    AlbumRefreshListener(FragLocalAlbumDetail detail)
    {
        this.detail = detail;
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        if (detail.localOnlyMode)
        {
            detail.localPage = 1;
            detail.selectPage(detail.localPage);
            detail.loadLocalPage();
        }
        else
        {
            detail.onlinePage = 1;
            detail.selectPage(detail.onlinePage);
            detail.loadOnlineSongs();
        }
    }


    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        if (detail.localOnlyMode)
        {
            if (detail.autoLoad == true)
            {
                detail.loadLocalPage();
                // A local pull-up also requests the album summary along with the next page.
                detail.loadAlbumSummary();
            }
            else
            {
                DimenUtils.showToast(ResourceUtils.getString(R.string.no_more_data));
                // No request is made on this path, so nothing else would call onRefreshComplete;
                // the posted task ends the spinner after 200 ms.
                ResourceUtils.postDelayed(new AlbumRefreshDoneTask(this), 200);
            }
        }
        else
        {
            if (detail.canLoadMore)
            {
                detail.loadOnlineSongs();
            }
            else
            {
                DimenUtils.showToast(ResourceUtils.getString(R.string.no_more_data));
                ResourceUtils.postDelayed(new AlbumLoadMoreDoneTask(this), 200);
            }

        }

    }

}
