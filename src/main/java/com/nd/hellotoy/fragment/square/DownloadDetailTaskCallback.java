/*
 * AsyncTaskCallback for starting an album download. Success shows the download-started notice
 * through DownloadHelper on the fragment's activity. Failure shows, through the fragment's toast,
 * the message that ErrorMessages builds from the ErrorObject.
 */
package com.nd.hellotoy.fragment.square;

import cn.nd.httpcloud.async.abs.AsyncTaskCallback;
import cn.nd.httpcloud.async.abs.ErrorObject;

import com.nd.hellotoy.bs.process.DownloadHelper;
import com.nd.toy.api.album.ErrorMessages;

class DownloadDetailTaskCallback implements AsyncTaskCallback {
    final FragAlbumDownloadDetail detail;

    DownloadDetailTaskCallback(FragAlbumDownloadDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onSuccess() {
        DownloadHelper.showDownloadStarted(detail.activity);
    }

    @Override
    public void onFailure(ErrorObject errorObject) {
        detail.showToast(ErrorMessages.getErrorMessage(errorObject));
    }
}
