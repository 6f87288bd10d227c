/*
 * Finishes an album creation request. The wait dialog is hidden either way, a failure shows a
 * toast, and a success adds a new album entry built locally rather than reloaded from the server.
 */
package com.nd.hellotoy.fragment.album;

import com.nd.famlink.R;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

class CreateAlbumCallback extends ResultAdapter<Long>
{
    final String albumName;
    final FragUserDefineAlbumList fragment;

    CreateAlbumCallback(FragUserDefineAlbumList fraguserdefinealbumlist, String s)
    {
        super();
        fragment = fraguserdefinealbumlist;
        albumName = s;
    }

    @Override
    public void onErrorCode(int i)
    {
        fragment.waitDialog.dismissIfShowing();
        ToastUtil.showMessageRes(R.string.create_album_fail);
    }

    @Override
    public void onSuccess(Long long1)
    {
        fragment.waitDialog.dismissIfShowing();
        // The entry gets the returned id, source 1, the fragment's album type, an empty icon and a
        // count of 0, since a new album holds no media yet.
        MsgEntity.AlbumInfo albuminfo = new MsgEntity.AlbumInfo();
        albuminfo.albumId = long1;
        albuminfo.source = 1;
        albuminfo.albumType = fragment.albumType;
        albuminfo.icon = "";
        albuminfo.name = albumName;
        albuminfo.number = 0L;
        fragment.albums.add(albuminfo);
        fragment.adapter.notifyDataSetChanged();
    }
}
