/*
 * Callback for creating an album. On success it builds a local AlbumInfo for the returned id,
 * appends it to FragChooseAlbum's albums and redraws the list, so the new album appears without a
 * reload. On error it hides loading and shows create_album_fail.
 */
package com.nd.hellotoy.fragment.square;

import com.nd.famlink.R;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

class ChooseAlbumCreateCallback extends ResultAdapter<Long> {
    final FragChooseAlbum album;
    final String name;
    final int position;

    /**
     * The parameters come in the order position, then name, which differs from the field order;
     * callers must pass them in that order.
     */
    ChooseAlbumCreateCallback(FragChooseAlbum album, int position, String name) {
        this.album = album;
        this.position = position;
        this.name = name;
    }

    @Override
    public void onSuccess(Long id) {
        album.hideLoading();
        MsgEntity.AlbumInfo info = new MsgEntity.AlbumInfo();
        info.albumId = id;
        // A new album starts with source 1, an empty cover and zero media.
        info.source = 1;
        // albumType is the position given to the constructor, so the creator of this callback
        // decides the album type.
        info.albumType = position;
        info.icon = "";
        info.name = name;
        info.number = 0L;

        album.albums.add(info);
        album.adapter.notifyDataSetChanged();
    }

    @Override
    public void onErrorCode(int errorCode) {
        album.hideLoading();
        ToastUtil.showMessageRes(R.string.create_album_fail);
    }
}
