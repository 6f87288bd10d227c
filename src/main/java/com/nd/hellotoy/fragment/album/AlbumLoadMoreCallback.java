/*
 * Merges a page of album counts into the fragment's local album list for a refresh started from
 * AlbumRefreshListener. Both outcomes post RefreshRunnable 200 ms later, so the pull-to-refresh
 * view stops in either case.
 */
package com.nd.hellotoy.fragment.album;

import com.cy.widgetlibrary.base.ItemListAdapter;
import com.nd.base.ResourceUtils;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

import java.util.ArrayList;

class AlbumLoadMoreCallback extends ResultAdapter<ArrayList<MsgEntity.AlbumCount>>
{
    final AlbumRefreshListener owner;

    AlbumLoadMoreCallback(AlbumRefreshListener albumrefreshlistener)
    {
        super();
        owner = albumrefreshlistener;
    }

    @Override
    public void onErrorCode(int i)
    {
        ResourceUtils.postDelayed(new RefreshRunnable(this), 200L);
    }

    @Override
    public void onSuccess(ArrayList<MsgEntity.AlbumCount> arraylist)
    {
        if (arraylist != null && arraylist.size() != 0)
        {
            // An item is added only when localAlbums does not already contain it by its equals
            // check, so receiving the same page twice adds nothing.
            for (MsgEntity.AlbumInfo albuminfo : arraylist)
            {
                if (!owner.fragment.localAlbums.contains(albuminfo))
                {
                    owner.fragment.localAlbums.add(albuminfo);
                }
            }
            ((ItemListAdapter<?>) owner.fragment.listAdapter).notifyDataSetChanged();
        }
        // This also runs for null or empty replies, which change no data.
        ResourceUtils.postDelayed(new RefreshRunnable(this), 200L);
    }
}
