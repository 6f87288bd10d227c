/*
 * Opens the chooser of FragCreateAlbumDetail only while no upload is running. During an upload it
 * shows a toast telling the user not to do anything else instead.
 */
package com.nd.hellotoy.fragment.square;

import android.view.View;

import com.cy.widgetlibrary.utils.DimenUtils;

class NoUploadClickListener implements View.OnClickListener {

    final FragCreateAlbumDetail fragment;

    NoUploadClickListener(FragCreateAlbumDetail fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.uploading) {
            DimenUtils.showToast("正在上传媒体，请勿进行其他操作");
        } else {
            fragment.showPicChooser();
        }
    }
}
