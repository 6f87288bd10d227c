/*
 * Turns a tap on a local media row into a play request for the matching entry of the list's
 * backing data.
 */
package com.nd.hellotoy.fragment.album;

import android.view.View;
import android.widget.AdapterView;

import com.nd.toy.api.MsgEntity;

class LocalMediaItemClickListener implements AdapterView.OnItemClickListener {
    final FragLocalMediaList mediaList;

    LocalMediaItemClickListener(FragLocalMediaList mediaList) {
        this.mediaList = mediaList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the list's header takes the first row
        position--;
        MsgEntity.DownloadMedia item = mediaList.mediaList.get(position);
        // The adjusted index is passed on too, so playMedia sees the data index rather than the
        // view row.
        mediaList.playMedia(item, position);
    }

}
