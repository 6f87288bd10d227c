/*
 * Handles a click on a child view inside a collected-media row by asking the fragment to remove
 * that row's media.
 */
package com.nd.hellotoy.fragment.album;

import android.view.View;

import com.cy.widgetlibrary.base.ItemListAdapter;
import com.nd.toy.api.MsgEntity;

class CollectMediaItemListener
    implements ItemListAdapter.OnItemChildClickListener
{
    final FragLocalMediaCollectList fragment;

    CollectMediaItemListener(FragLocalMediaCollectList fraglocalmediacollectlist)
    {
        super();
        fragment = fraglocalmediacollectlist;
    }

    @Override
    public void onItemChildClick(View view, View view1, Integer integer, Object obj)
    {
        // The row object from ItemListAdapter is cast to DownloadMedia, so an object of any other
        // type throws ClassCastException.
        MsgEntity.DownloadMedia downloadmedia = (MsgEntity.DownloadMedia)obj;
        fragment.removeMedia(downloadmedia);
    }
}
