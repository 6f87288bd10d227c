/*
 * Receives the description typed into the share popup and sends it, with the album id and false as
 * the flag, to UpdateAlbum.setInfo; ShareResultCallback handles the result. An empty description
 * only shows a toast, and cancel does nothing.
 */
package com.nd.hellotoy.fragment.square;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.hellotoy.view.content.GroupNameEditPopup;
import com.nd.toy.api.album.request.UpdateAlbum;

class ShareDescriptionInputListener extends GroupNameEditPopup.GroupNameEditCallback {

    final FragCustomAlbumMediaList list;

    ShareDescriptionInputListener(FragCustomAlbumMediaList list) {
        this.list = list;
    }

    @Override
    public void onSave(String description) {
        // 分享
        UpdateAlbum.setInfo(list.albumInfo.albumId, description, false, new ShareResultCallback(this));
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onEmpty() {
        DimenUtils.showToast("描述不能为空哦~");
    }
}
