/*
 * Receives the result of the rename popup for the custom album list. A non-empty name is passed to
 * renameAlbum, an empty one shows the PleaseEnterAlbumName toast, and cancelling does nothing.
 */
package com.nd.hellotoy.fragment.square;

import android.text.TextUtils;

import com.nd.famlink.R;
import com.nd.hellotoy.view.content.GroupNameEditPopup;
import com.nd.toy.api.net.ToastUtil;

class AlbumRenameInputListener extends GroupNameEditPopup.GroupNameEditCallback {

    final FragCustomAlbumList list;

    AlbumRenameInputListener(FragCustomAlbumList list) {
        this.list = list;
    }

    @Override
    public void onSave(String newName) {
        if (!TextUtils.isEmpty(newName)) {
            list.renameAlbum(newName);
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onEmpty() {
        ToastUtil.showMessageRes(R.string.PleaseEnterAlbumName);
    }
}
