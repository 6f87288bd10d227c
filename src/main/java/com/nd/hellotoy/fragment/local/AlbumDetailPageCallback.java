/*
 * Jumps the detail list to a chosen page number. Depending on localOnlyMode, it sets localPage or
 * onlinePage, requests that page, clears the matching list and then refreshes the adapter.
 */
package com.nd.hellotoy.fragment.local;

import com.nd.hellotoy.fragment.base.FragMediaListPage;

class AlbumDetailPageCallback implements FragMediaListPage.OnPageSelectedListener
{

    final FragLocalAlbumDetail detail;


    AlbumDetailPageCallback(FragLocalAlbumDetail detail)
    {
        this.detail = detail;
    }


    @Override
    public void onPageSelected(int pageNum)
    {
        if (detail.localOnlyMode)
        {
            detail.localPage = pageNum;
            detail.loadLocalPage();
            detail.localItems.clear();
        }
        else
        {
            detail.onlinePage = pageNum;
            detail.loadOnlineSongs();
            detail.songs.clear();
        }
        detail.adapter.notifyDataSetChanged();
    }
}
