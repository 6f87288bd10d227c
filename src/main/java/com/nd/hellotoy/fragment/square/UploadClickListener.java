/*
 * Click handler that leaves the upload screen: while an upload is running and not yet finished it
 * shows a wait toast and stays, otherwise it calls goBack.
 */
package com.nd.hellotoy.fragment.square;

import android.view.View;

import com.cy.widgetlibrary.utils.DimenUtils;

class UploadClickListener implements View.OnClickListener {

    final FragUploadAlbumDetail detail;

    UploadClickListener(FragUploadAlbumDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        if (!detail.finished && detail.uploading) {
            DimenUtils.showToast("正在上传媒体，请耐心等待");
            return;
        }

        detail.goBack();
    }
}
