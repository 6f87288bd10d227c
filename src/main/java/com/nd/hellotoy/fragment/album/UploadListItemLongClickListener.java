/*
 * Opens the item menu for a long-pressed row of the uploaded media list.
 */
package com.nd.hellotoy.fragment.album;

import android.view.View;
import android.widget.AdapterView;

import com.nd.toy.api.MsgEntity;

class UploadListItemLongClickListener
    implements android.widget.AdapterView.OnItemLongClickListener
{
    final FragUserUploadMediaList fragment;

    UploadListItemLongClickListener(FragUserUploadMediaList fraguseruploadmedialist)
    {
        super();
        fragment = fraguseruploadmedialist;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // list positions are shifted by one header row
        int j = i - 1;
        // The header row and positions past the list open no menu. The method still returns true,
        // so the long press is consumed and no click follows it.
        if (j >= 0 && j < fragment.mediaList.size())
        {
            FragUserUploadMediaList.callShowItemMenu(fragment, view, fragment.mediaList.get(j));
        }
        return true;
    }
}
