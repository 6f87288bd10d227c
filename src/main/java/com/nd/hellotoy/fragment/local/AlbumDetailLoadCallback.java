/*
 * Receives one page of albums for the detail screen's local-only list and merges it into the
 * shared localItems list. The paging state is kept on FragLocalAlbumDetail in localPage, autoLoad
 * and showPlayIcon. A page number of 1 means a fresh load, so the old items are dropped before new
 * ones are added. Both outcomes end the pull-to-refresh spinner and report the result through
 * showLoadResult.
 */
package com.nd.hellotoy.fragment.local;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.request.PageListApi;

import java.util.List;

class AlbumDetailLoadCallback implements PageListApi.PageCallback
{
    final FragLocalAlbumDetail detail;


    AlbumDetailLoadCallback(FragLocalAlbumDetail detail)
    {
        this.detail = detail;
    }


    @Override
    public void onSuccess(List<MsgEntity.ThirdMediaAlbum> data)
    {
        detail.hideLoading();
        if (detail.localPage == 1)
        {
            detail.localItems.clear();
        }

        if (data != null && data.size() > 0)
        {
            for (MsgEntity.ThirdMediaAlbum record : data)
            {
                // Only records with mediaType 1 or 2 are kept, so a page can add fewer rows than
                // it returned, yet localPage still advances by one.
                if (record.mediaType == 1 || record.mediaType == 2)
                {
                    detail.localItems.add(record);
                }
            }
            detail.autoLoad = true;
            detail.localPage++;
        }
        else
        {
            // A null or empty page stops further pull-up loads, and the no-more-data toast is
            // skipped while showPlayIcon is set.
            detail.autoLoad = false;
            if (!detail.showPlayIcon)
            {
                DimenUtils.showToast(R.string.no_more_data);
            }
        }

        detail.adapter.notifyDataSetChanged();
        detail.listView.onRefreshComplete();
        // showPlayIcon lasts for one response: it is cleared after every reply, whether success or
        // error.
        detail.showPlayIcon = false;
        detail.showLoadResult(true);
    }


    @Override
    public void onError(String message, int errorCode)
    {
        detail.hideLoading();
        DimenUtils.showToast(message);
        detail.listView.onRefreshComplete();
        detail.showPlayIcon = false;
        detail.showLoadResult(false);
    }

}
