/*
 * Handles the reply to pushing one item to the toy from MediaItemActionHandler.downloadMedia. On
 * success it shows the download-started notice and raises the hosting list page's count by one. It
 * also marks the item with status 2, which onDownload then treats as already downloading, and runs
 * the handler's optional listener. On failure it shows the mapped error message.
 */
package com.nd.hellotoy.fragment.local;

import cn.nd.httpcloud.async.abs.AsyncTaskCallback;
import cn.nd.httpcloud.async.abs.ErrorObject;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.entity.MediaItem;
import com.nd.hellotoy.bs.process.DownloadHelper;
import com.nd.hellotoy.fragment.base.FragMediaListPage;
import com.nd.toy.api.album.ErrorMessages;

class MediaDownloadCallback implements AsyncTaskCallback
{

    final MediaItemActionHandler presenter;
    final MediaItem item;


    MediaDownloadCallback(MediaItemActionHandler presenter, MediaItem item)
    {
        this.presenter = presenter;
        this.item = item;
    }


    @Override
    public void onSuccess()
    {
        DownloadHelper.showDownloadStarted(presenter.activity);
        // The count is tracked only when the host is a FragMediaListPage; the instanceof test
        // already rules out null.
        if (presenter.fragment != null && presenter.fragment instanceof FragMediaListPage)
        {
            int count = ((FragMediaListPage) presenter.fragment).getPageCount();
            ((FragMediaListPage) presenter.fragment).setPageCount(count + 1);
        }
        item.onDownloadStatusChange(2);
        if (presenter.listener != null)
        {
            presenter.listener.perform();
        }
    }


    @Override
    public void onFailure(ErrorObject obj)
    {
        DimenUtils.showToast(ErrorMessages.getErrorMessage(obj));
    }

}
