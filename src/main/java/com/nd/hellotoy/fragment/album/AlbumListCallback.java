package com.nd.hellotoy.fragment.album;

import com.nd.hellotoy.group.join.StatusCache;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

import java.util.ArrayList;

class AlbumListCallback extends ResultAdapter <ArrayList<MsgEntity.AlbumCount>>{

    final FragAlbumList owner;

    AlbumListCallback(FragAlbumList f){
        owner = f;
    }
    @Override
    public void onErrorCode(int i) {
    }

    @Override
    public void onSuccess(ArrayList<MsgEntity.AlbumCount> lists) {
        owner.localAlbums.clear();
        owner.localAlbums.addAll(lists);
        owner.albumAdapter.notifyDataSetChanged();

        StatusCache statusCache = StatusCache.getInstance();
        int groupAlbumSize = statusCache.getCountByUser();
        FragAlbumList.callDisplayGroupCount(owner, groupAlbumSize);
    }
}
