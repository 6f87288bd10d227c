/*
 * Receives the result of the album name popup for FragCreateAlbumDetail. A non-empty name is shown
 * in the title view, an empty one triggers a prompt toast, and cancel changes nothing.
 */
package com.nd.hellotoy.fragment.square;

import android.text.TextUtils;

import com.nd.hellotoy.view.content.GroupNameEditPopup;
import com.nd.toy.api.net.ToastUtil;

class AlbumNameInputListener extends GroupNameEditPopup.GroupNameEditCallback {

    final FragCreateAlbumDetail fragment;

    AlbumNameInputListener(FragCreateAlbumDetail fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSave(String s) {
        if (!TextUtils.isEmpty(s)) {
            fragment.albumTitleView.setText(s);
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onEmpty() {
        ToastUtil.showMessage("请输入歌单名");
    }
}
