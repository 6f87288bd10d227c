/*
 * Closes the download list: a click on the close button calls goBack on the owning download-detail
 * fragment.
 */
package com.nd.hellotoy.fragment.square;

import android.view.View;

/**
 * 故事机 - 下载列表 - 关闭按钮
 */
class DownloadDetailBackClickListener implements View.OnClickListener {
    final FragAlbumDownloadDetail detail;

    DownloadDetailBackClickListener(FragAlbumDownloadDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        detail.goBack();
    }
}
