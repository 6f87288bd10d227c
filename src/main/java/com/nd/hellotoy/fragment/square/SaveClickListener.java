/*
 * Lets the user leave FragCreateAlbumDetail when no upload is running or uploadDone is set, so a
 * finished creation passes even while uploading stays true. Otherwise a wait toast is shown.
 */
package com.nd.hellotoy.fragment.square;

import android.view.View;

import com.cy.widgetlibrary.utils.DimenUtils;

class SaveClickListener implements View.OnClickListener {

    final FragCreateAlbumDetail fragment;

    SaveClickListener(FragCreateAlbumDetail fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.uploadDone || !fragment.uploading) {
            fragment.goBack();
        } else {
            DimenUtils.showToast("正在上传媒体，请耐心等待");
        }
    }
}
