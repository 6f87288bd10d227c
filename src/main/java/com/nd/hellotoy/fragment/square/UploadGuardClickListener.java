/*
 * Guards leaving FragCustomUploadAlbum while media is uploading.
 */
package com.nd.hellotoy.fragment.square;

import android.view.View;

import com.cy.widgetlibrary.utils.DimenUtils;

class UploadGuardClickListener implements View.OnClickListener {
    final FragCustomUploadAlbum album;

    UploadGuardClickListener(FragCustomUploadAlbum album) {
        this.album = album;
    }

    @Override
    public void onClick(View v) {
        // Going back is allowed once the upload has finished or before it has started; during an
        // upload, a wait toast appears instead.
        if (this.album.uploadFinished || !this.album.uploading) {
            this.album.goBack();
        } else {
            DimenUtils.showToast("正在上传媒体，请耐心等待");
        }
    }
}
