/*
 * Handles one page of downloadable songs for the detail screen's online mode. It appends the
 * results to detail.songs and asks the detail to fetch their download state through downloadSongs.
 * It then advances onlinePage, updates canLoadMore, ends the refresh spinner and reports the
 * outcome.
 */
package com.nd.hellotoy.fragment.local;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;

import java.util.ArrayList;

class AlbumLoadCallback extends ResultAdapter<ArrayList<MsgEntity.DownloadMedia>>
{

    final FragLocalAlbumDetail detail;


    AlbumLoadCallback(FragLocalAlbumDetail detail)
    {
        this.detail = detail;
    }


    @Override
    public void onSuccess(ArrayList<MsgEntity.DownloadMedia> data)
    {
        detail.hideLoading();
        // Page 1 means a reload from the top, so the previous songs are cleared before new ones
        // are appended.
        if (detail.onlinePage == 1)
        {
            detail.songs.clear();
        }

        if (data != null && data.size() > 0)
        {
            detail.songs.addAll(data);
            detail.downloadSongs(data);
            detail.onlinePage++;
            detail.canLoadMore = true;
        }
        else
        {
            detail.canLoadMore = false;
            if (!detail.showDownloadIcon)
            {
                DimenUtils.showToast(R.string.no_more_data);
            }
        }

        detail.adapter.notifyDataSetChanged();
        detail.listView.onRefreshComplete();
        // showDownloadIcon only suppresses the next no-more-data toast, and it is reset after each
        // response.
        detail.showDownloadIcon = false;
        detail.showLoadResult(true);
    }


    @Override
    public void onErrorCode(int errorNo)
    {
        detail.hideLoading();
        ErrorMessages.showError(errorNo);
        detail.listView.onRefreshComplete();
        detail.showDownloadIcon = false;
        detail.showLoadResult(false);
    }

}
