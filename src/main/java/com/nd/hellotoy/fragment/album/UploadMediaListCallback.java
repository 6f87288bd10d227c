/*
 * Loads the uploaded media list into the fragment, replacing whatever it held before. An error
 * leaves the list and its views unchanged.
 */
package com.nd.hellotoy.fragment.album;

import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

import java.util.ArrayList;

class UploadMediaListCallback extends ResultAdapter<ArrayList<MsgEntity.DownloadMedia>>
{
    final FragUserUploadMediaList fragment;

    UploadMediaListCallback(FragUserUploadMediaList fraguseruploadmedialist)
    {
        super();
        fragment = fraguseruploadmedialist;
    }

    @Override
    public void onErrorCode(int i)
    {
    }

    @Override
    public void onSuccess(ArrayList<MsgEntity.DownloadMedia> arraylist)
    {
        // The list is cleared before the reply is checked, so a null or empty reply leaves an
        // empty list.
        fragment.mediaList.clear();
        if (arraylist != null && arraylist.size() != 0)
        {
            // The empty view is set to GONE (8) only when it is currently shown.
            if (fragment.emptyView.isShown())
            {
                fragment.emptyView.setVisibility(8);
            }
            fragment.mediaList.addAll(arraylist);
            fragment.adapter.notifyDataSetChanged();
            return;
        } else
        {
            // The list was cleared, so the adapter is notified on this branch too.
            fragment.adapter.notifyDataSetChanged();
            fragment.emptyView.setVisibility(0);
            return;
        }
    }
}
