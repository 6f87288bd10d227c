/*
 * Runs a single download that was waiting for user confirmation. Once the prompt from onDownload
 * is accepted, it calls requestDownload for the stored item.
 */
package com.nd.hellotoy.fragment.ximalaya;

import com.nd.entity.MediaItem;
import com.nd.hellotoy.bs.process.DownloadHelper;

class PermissionRetryCallback implements DownloadHelper.Callback {

    final MediaItemActionHandler owner;
    final MediaItem entity;

    PermissionRetryCallback(MediaItemActionHandler mediaItemActionHandler, MediaItem mediaItem) {
        owner = mediaItemActionHandler;
        entity = mediaItem;
    }

    @Override
    public void onConfirm() {
        owner.requestDownload(entity);
    }

}
