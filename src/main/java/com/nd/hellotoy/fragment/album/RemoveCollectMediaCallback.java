/*
 * Finishes removing a media item from the local collected list. The progress dialog is hidden
 * either way. On success the item is removed from the id set, from the shared MessageCache and
 * from the visible list.
 */
package com.nd.hellotoy.fragment.album;

import com.nd.famlink.R;
import com.nd.hellotoy.message.cache.MessageCache;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.cy.widgetlibrary.utils.DimenUtils;

class RemoveCollectMediaCallback extends ResultAdapter<String>
{
    final FragLocalMediaCollectList fragment;
    final MsgEntity.DownloadMedia item;

    RemoveCollectMediaCallback(FragLocalMediaCollectList fraglocalmediacollectlist, MsgEntity.DownloadMedia downloadmedia)
    {
        super();
        fragment = fraglocalmediacollectlist;
        item = downloadmedia;
    }

    @Override
    public void onErrorCode(int i)
    {
        fragment.progressDialog.dismissIfShowing();
        DimenUtils.showToast(R.string.remove_fail);
    }

    @Override
    public void onSuccess(String s)
    {
        fragment.progressDialog.dismissIfShowing();
        fragment.mediaIds.remove((new StringBuilder()).append("").append(item.mediaId).toString());
        MessageCache.getInstance().onPageRemoved(fragment.mediaType, item.mediaId);
        int size = fragment.mediaList.size();
        // Rows are matched by mediaId rather than by object, and only the first match is removed.
        // The break also stops the loop before it indexes past the shortened list, whose size was
        // read before the removal.
        for (int i = 0; i < size; i++)
        {
            if (fragment.mediaList.get(i).mediaId == item.mediaId)
            {
                fragment.mediaList.remove(i);
                break;
            }
        }
        // An emptied list shows the empty view and hides the list view, where 0 is View.VISIBLE
        // and 8 is View.GONE. A list with items left gets the reverse.
        if (fragment.mediaList.size() == 0)
        {
            fragment.emptyView.setVisibility(0);
            fragment.refreshListView.setVisibility(8);
        } else
        {
            fragment.refreshListView.setVisibility(0);
            fragment.emptyView.setVisibility(8);
        }
        fragment.adapter.notifyDataSetChanged();
    }
}
