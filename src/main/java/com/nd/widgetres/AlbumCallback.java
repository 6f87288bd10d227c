/*
 * Receives album-list responses from the Ximalaya open SDK, turns each Album into a
 * MsgEntity.AlbumCount and hands the whole list to the wrapped ResultCallback. SDK errors reach
 * onFailure with the SDK's code and a fixed message in place of the SDK's own msg.
 */
package com.nd.widgetres;

import android.text.TextUtils;

import com.nd.toy.api.MsgEntity;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.datatrasfer.XimalayaResponse;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;

import java.util.ArrayList;
import java.util.List;

final class AlbumCallback implements IDataCallBack {
    final XimalayaApi.ResultCallback callback;

    AlbumCallback(XimalayaApi.ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(XimalayaResponse response) {
        // The cast assumes the request was an album-list request, as sent by
        // XimalayaApi.fetchAlbums; any other response type throws ClassCastException here.
        handleAlbums((AlbumList) response);

    }

    @Override
    public void onError(int code, String msg) {
        callback.onFailure(code, "网络请求失败");
    }

    public void handleAlbums(AlbumList alist) {
        List<Album> albums = alist.getAlbums();
        // An absent or empty album list still counts as success and delivers an empty list, so
        // callers get a list rather than null.
        if (albums == null || albums.size() == 0) {
            callback.onResult(new ArrayList<MsgEntity.AlbumCount>());
            return;
        }
        List<MsgEntity.AlbumCount> aas = new ArrayList<MsgEntity.AlbumCount>();
        for (Album album : albums) {
            MsgEntity.AlbumCount ac = new MsgEntity.AlbumCount();
            ac.albumId = album.getId();
            // The middle cover is preferred; the small cover is used only when the middle URL is
            // null or empty.
            if (!TextUtils.isEmpty(album.getCoverUrlMiddle())) {
                ac.icon = album.getCoverUrlMiddle();
            } else {
                ac.icon = album.getCoverUrlSmall();
            }
            ac.name = album.getAlbumTitle();
            // The counts are narrowed from long to int and wrap above Integer.MAX_VALUE.
            ac.count = (int) album.getPlayCount();
            ac.favoriteCount = (int) album.getFavoriteCount();
            ac.tempCount = (int) album.getIncludeTrackCount();
            // albumType becomes 1 when the album tags or title contain 歌, otherwise 0, as decided
            // by ModelConverter.songFlag.
            ac.albumType = ModelConverter.songFlag(album.getAlbumTags(), album.getAlbumTitle());
            aas.add(ac);
        }
        callback.onResult(aas);

    }
}
