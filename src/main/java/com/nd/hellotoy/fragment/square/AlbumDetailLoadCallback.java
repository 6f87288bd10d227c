package com.nd.hellotoy.fragment.square;

import cn.nd.httpcloud.async.abs.AsyncTaskCallback;
import cn.nd.httpcloud.async.abs.ErrorObject;

import com.nd.hellotoy.bs.process.DownloadHelper;
import com.nd.toy.api.album.ErrorMessages;

/**
 * 故事机 - 专辑详情 - 接口回调
 */
class AlbumDetailLoadCallback implements AsyncTaskCallback {
    /**
     * Holds the owning detail fragment so both outcomes can reach its activity and its download
     * method.
     */
    final FragAlbumDetail album;

    AlbumDetailLoadCallback(FragAlbumDetail album) {
        this.album = album;
    }

    @Override
    public void onSuccess() {
        // On success the download helper is started with the fragment's activity.
        DownloadHelper.showDownloadStarted(album.activity);
    }

    @Override
    public void onFailure(ErrorObject errorObject) {
        // On failure the readable error message is shown as a toast.
        album.showToast(ErrorMessages.getErrorMessage(errorObject));
    }
}
