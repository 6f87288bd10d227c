package com.nd.hellotoy.fragment.toy;

import com.nd.hellotoy.bs.process.DownloadHelper;
import com.cy.widgetlibrary.utils.DimenUtils;
import cn.nd.httpcloud.async.abs.AsyncCallback;

/**
 * Completion of the download request made by MusicPlayAction; it behaves the same as
 * MusicDownloadListener.
 */
class MusicPlayListener implements AsyncCallback{

    final MusicPlayAction parent;

    MusicPlayListener(MusicPlayAction musicPlayAction) {
        parent = musicPlayAction;
    }

    @Override
    public void onSuccess() {
        DownloadHelper.showDownloadStarted(this.parent.fragment.activity);
    }

    @Override
    public void onFailure(int code, String message) {
        // The code is ignored; only the message text is shown.
        DimenUtils.showToast(message);
    }
}
