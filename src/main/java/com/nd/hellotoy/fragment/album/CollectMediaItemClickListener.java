/*
 * Plays the tapped item of the local collected media list, passing the media entry and its index
 * after the header shift.
 */
package com.nd.hellotoy.fragment.album;

import android.view.View;
import android.widget.AdapterView;

import com.nd.toy.api.MsgEntity;

class CollectMediaItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final FragLocalMediaCollectList fragment;

    CollectMediaItemClickListener(FragLocalMediaCollectList fraglocalmediacollectlist)
    {
        super();
        fragment = fraglocalmediacollectlist;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // list positions are shifted by one header row
        i--;
        MsgEntity.DownloadMedia downloadmedia = fragment.mediaList.get(i);
        // playMedia receives the adjusted index, not the raw list position, so it lines up with
        // mediaList.
        fragment.playMedia(downloadmedia, i);
    }
}
