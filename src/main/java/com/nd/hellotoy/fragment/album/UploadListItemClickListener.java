/*
 * Plays the tapped row of the uploaded media list through the fragment's play helper.
 */
package com.nd.hellotoy.fragment.album;

import android.view.View;
import android.widget.AdapterView;

import com.nd.toy.api.MsgEntity;

class UploadListItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final FragUserUploadMediaList fragment;

    UploadListItemClickListener(FragUserUploadMediaList fraguseruploadmedialist)
    {
        super();
        fragment = fraguseruploadmedialist;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // list positions are shifted by one header row
        i--;
        // Taps on the header or outside mediaList are ignored.
        if (i < 0 || i >= fragment.mediaList.size())
        {
            return;
        }
        MsgEntity.DownloadMedia downloadmedia = fragment.mediaList.get(i);
        // The item is passed along with its header-adjusted index, for example 2 for raw position
        // 3.
        FragUserUploadMediaList.callPlayMedia(fragment, downloadmedia, i);
    }
}
