/*
 * Reacts to the end of an asynchronous album download started from the play-media screen. On
 * success it looks the album up in the message cache. If the album is there, it opens that album's
 * local detail page in download-only mode; if not, it asks the user to wait and retry. On failure
 * it shows the error text it received.
 */
package com.nd.hellotoy.fragment.toy;

import android.os.Bundle;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.hellotoy.fragment.local.FragLocalAlbumDetail;
import com.nd.hellotoy.message.cache.MessageCache;
import com.nd.toy.api.MsgEntity;

import cn.nd.httpcloud.async.abs.AsyncCallback;

class AlbumDownloadCallback implements AsyncCallback {

    final FragToyModePlayMedia ctrl;
    final long albumId;

    AlbumDownloadCallback(FragToyModePlayMedia ctrl, long albumId) {
        this.ctrl = ctrl;
        this.albumId = albumId;
    }

    @Override
    public void onSuccess() {
        // 进入专辑
        MsgEntity.AlbumInfo album = MessageCache.getInstance().findEntry(this.albumId);
        // A null entry means the album info is not yet in the cache, so the user is told to try
        // again later.
        if (album != null) {
            Bundle args = FragLocalAlbumDetail.newArguments(album.toJson());
            args.putBoolean("show_download_only", true);
            ctrl.startFragment(FragLocalAlbumDetail.class, args);
        } else {
            DimenUtils.showToast("正在获取专辑信息，请稍候再试");
        }
    }

    @Override
    public void onFailure(int i, String s) {
        DimenUtils.showToast(s);
    }
}
