/*
 * Callback for the album name popup, created with the target album position. A non-empty name is
 * passed to FragChooseAlbum.addToAlbum with that position, an empty one shows
 * PleaseEnterAlbumName, and cancelling does nothing.
 */
package com.nd.hellotoy.fragment.square;

import android.text.TextUtils;

import com.nd.famlink.R;
import com.nd.hellotoy.view.content.GroupNameEditPopup;
import com.nd.toy.api.net.ToastUtil;

class ChooseAlbumNameInput extends GroupNameEditPopup.GroupNameEditCallback {
    final FragChooseAlbum album;
    final int position;

    ChooseAlbumNameInput(FragChooseAlbum album, int position) {
        this.album = album;
        this.position = position;
    }

    @Override
    public void onSave(String content) {
        // TextUtils.isEmpty is true for null as well, so addToAlbum never receives a null or empty
        // name.
        if (!TextUtils.isEmpty(content)) {
            album.addToAlbum(content, position);
        }
    }

    @Override
    public void onEmpty() {
        ToastUtil.showMessageRes(R.string.PleaseEnterAlbumName);
    }

    @Override
    public void onCancel() {
    }
}
