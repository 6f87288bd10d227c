/*
 * Success shows the download-started notice from DownloadHelper on the music fragment's activity,
 * reached through the MusicDownloadAction parent. Failure shows the callback's message text as a
 * toast.
 */
package com.nd.hellotoy.fragment.toy;

import com.nd.hellotoy.bs.process.DownloadHelper;
import com.cy.widgetlibrary.utils.DimenUtils;
import cn.nd.httpcloud.async.abs.AsyncCallback;

/**
 * Completion of the download request made by MusicDownloadAction.
 */
class MusicDownloadListener implements AsyncCallback{

    final MusicDownloadAction parent;

    MusicDownloadListener(MusicDownloadAction musicDownloadAction) {
        this.parent = musicDownloadAction;
    }

    @Override
    public void onSuccess() {
        DownloadHelper.showDownloadStarted(this.parent.fragment.activity);
    }

    @Override
    public void onFailure(int code, String message) {
        DimenUtils.showToast(message);
    }
}
