/*
 * Receives the result of the album name popup on FragCustomAlbumMediaList and starts the rename
 * request, prompting for a name when onEmpty is called.
 */
package com.nd.hellotoy.fragment.square;

import android.text.TextUtils;

import com.nd.hellotoy.view.content.GroupNameEditPopup;
import com.nd.toy.api.album.request.UpdateAlbum;
import com.nd.toy.api.net.ToastUtil;

class ListNameEditListener extends GroupNameEditPopup.GroupNameEditCallback {
    final FragCustomAlbumMediaList list;

    ListNameEditListener(FragCustomAlbumMediaList list) {
        this.list = list;
    }

    @Override
    public void onSave(String name) {
        // A null or empty name sends no request and leaves the loading state untouched.
        if (!TextUtils.isEmpty(name)) {
            list.showLoading("正在修改歌单名称..");
            // The new name travels with ListRenameCallback, so the title changes only after the
            // server accepts the rename.
            UpdateAlbum.setName(list.albumInfo.albumId, name, new ListRenameCallback(this, name));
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
