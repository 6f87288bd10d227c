/*
 * Reports the result of queuing an album for download. Both outcomes first dismiss the album
 * fragment's wait dialog. Success then shows the added-to-download-list message, and failure shows
 * the generic on-demand failure toast.
 */
package com.nd.hellotoy.fragment.square;

import cn.nd.httpcloud.async.abs.AsyncTaskCallback;
import cn.nd.httpcloud.async.abs.ErrorObject;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.nd.base.ResourceUtils;

/**
 * 故事机 - 专辑详情 - 下载专辑 - 接口回调
 */
class AlbumDownloadResultCallback implements AsyncTaskCallback {
    final FragAlbumDetail album;

    AlbumDownloadResultCallback(FragAlbumDetail album) {
        this.album = album;
    }

    @Override
    public void onSuccess() {
        album.waitDialog.dismissIfShowing();
        DimenUtils.showToast(ResourceUtils.getString(R.string.has_add_to_download_list));
    }

    @Override
    public void onFailure(ErrorObject errorObject) {
        album.waitDialog.dismissIfShowing();
        DimenUtils.showToast(ResourceUtils.getString(R.string.OnDemandFail));
    }
}
