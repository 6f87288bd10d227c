/*
 * Receives the id of an album created from FragCreateAlbumDetail and stores it. A positive albumId
 * lets CoverImageUploadListener push a new cover straight to that album.
 */
package com.nd.hellotoy.fragment.square;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

class AlbumIdCallback extends ResultAdapter<Long> {

    final FragCreateAlbumDetail fragment;

    AlbumIdCallback(FragCreateAlbumDetail fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Long albumId) {
        fragment.hideLoading();
        fragment.albumId = albumId;
    }

    @Override
    public void onErrorCode(int code) {
        fragment.uploading = false;
        fragment.hideLoading();
        // Errors clear uploading first; code 2119 has its own toast, and any other code shows
        // create_album_fail.
        if (code == 2119) {
            DimenUtils.showToast("歌单名已存在，请重新设置歌单名");
        } else {
            ToastUtil.showMessageRes(R.string.create_album_fail);
        }
    }
}
