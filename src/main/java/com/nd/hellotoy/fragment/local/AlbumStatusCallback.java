/*
 * Copies download state from the server's media list onto the songs the detail screen shows,
 * matching them by mediaId, and then redraws the list.
 */
package com.nd.hellotoy.fragment.local;

import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.request.AlbumMediaApi;

import java.util.List;

class AlbumStatusCallback implements AlbumMediaApi.AlbumMediaCallback
{
    final FragLocalAlbumDetail detail;
    final List                 items;


    AlbumStatusCallback(FragLocalAlbumDetail detail, List items)
    {
        this.detail = detail;
        this.items = items;
    }


    @Override
    public void onSuccess(List<MsgEntity.MediaItemBase> list)
    {
        // items must hold DownloadMedia objects, or the unchecked cast throws ClassCastException
        // when an element is read. Each song takes the state of the first matching entry, and
        // songs with no match keep theirs.
        for (MsgEntity.DownloadMedia remote : (List<MsgEntity.DownloadMedia>) items)
        {
            for (MsgEntity.MediaItemBase local : list)
            {
                if (local.mediaId == remote.mediaId)
                {
                    remote.download = local.download;
                    break;
                }
            }
        }
        detail.adapter.notifyDataSetChanged();
    }


    @Override
    public void onError(String message, int code)
    {
    }

}
