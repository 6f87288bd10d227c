/*
 * Handles the result of creating an album from the custom album list. On success it builds an
 * AlbumInfo entry locally and appends it; on failure it shows the create-fail toast. Loading is
 * hidden in both cases.
 */
package com.nd.hellotoy.fragment.square;

import com.nd.famlink.R;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

class AlbumCreateAddCallback extends ResultAdapter<Long> {

    final FragCustomAlbumList list;
    final String name;

    AlbumCreateAddCallback(FragCustomAlbumList list, String name) {
        this.list = list;
        this.name = name;
    }

    @Override
    public void onSuccess(Long albumId) {
        list.hideLoading();
        // 直接向列表添加数据
        MsgEntity.AlbumInfo info = new MsgEntity.AlbumInfo();
        // The entry takes the returned id, the name given to this callback, and the list's current
        // albumType, which AlbumSortChoiceListener sets before the create dialog opens.
        info.albumId = albumId;
        info.source = 1;
        info.albumType = list.albumType;
        info.icon = "";
        info.name = name;
        info.number = 0;
        list.albums.add(info);
        list.albumAdapter.notifyDataSetChanged();
    }

    @Override
    public void onErrorCode(int code) {
        list.hideLoading();
        ToastUtil.showMessageRes(R.string.create_album_fail);
    }
}
