/*
 * Runs the delayed download of one item once the user confirms the prompt opened by
 * MediaItemActionHandler.onDownload. Only onConfirm is implemented, so declining does nothing
 * here.
 */
package com.nd.hellotoy.fragment.local;

import com.nd.entity.MediaItem;
import com.nd.hellotoy.bs.process.DownloadHelper;

class DownloadConfirmCallback implements DownloadHelper.Callback
{
    final MediaItemActionHandler presenter;
    final MediaItem item;


    DownloadConfirmCallback(MediaItemActionHandler presenter, MediaItem item)
    {
        this.presenter = presenter;
        this.item = item;
    }


    @Override
    public void onConfirm()
    {
        presenter.downloadMedia(item);
    }

}
