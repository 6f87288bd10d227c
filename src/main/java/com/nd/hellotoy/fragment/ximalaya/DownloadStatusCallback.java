/*
 * Completes a single story download request. On success it tells the user that the download has
 * started, updates the item's status from the response and notifies the handler's optional item
 * listener.
 */
package com.nd.hellotoy.fragment.ximalaya;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.entity.MediaItem;
import com.nd.hellotoy.bs.process.DownloadHelper;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.media.album.MediaDownloadRequest;

class DownloadStatusCallback extends ResultAdapter<MediaDownloadRequest.MediaDownloadResponse> {

    final MediaItemActionHandler owner;
    final MediaItem entity;

    DownloadStatusCallback(MediaItemActionHandler mediaItemActionHandler, MediaItem mediaItem) {
        owner = mediaItemActionHandler;
        entity = mediaItem;
    }

    @Override
    public void onErrorCode(int code) {
    }

    @Override
    public void onSuccess(MediaDownloadRequest.MediaDownloadResponse data) {
        DownloadHelper.showDownloadStarted(owner.activity);
        entity.onDownloadStatusChange(data.download);
        // The listener is optional: the handler's two-argument constructor leaves it null.
        if (owner.itemListener != null) {
            owner.itemListener.perform();
        }
    }

    @Override
    public void onFailure(int code, String message) {
        DimenUtils.showToast(message);
    }

}
