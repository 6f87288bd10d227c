/*
 * Handles a page of album songs for the batch-download screen. It converts the records to
 * MediaMsgItem entries for albumInfo, appends them to download.items, refreshes the screen and
 * requests their download state. The status callback for that request then hides the loading
 * indicator.
 */
package com.nd.hellotoy.fragment.local;

import com.nd.entity.MediaMsgItem;
import com.nd.hellotoy.fragment.ximalaya.util.MediaConverter;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;

import java.util.ArrayList;
import java.util.List;

class BatchDownloadLoadCallback extends ResultAdapter<ArrayList<MsgEntity.DownloadMedia>>
{
    final FragBatchDownload download;


    BatchDownloadLoadCallback(FragBatchDownload download)
    {
        this.download = download;
    }


    @Override
    public void onSuccess(ArrayList<MsgEntity.DownloadMedia> data)
    {
        // loading is set true on any successful reply, even an empty one, and false on error.
        download.loading = true;

        if (data != null && data.size() > 0)
        {
            List<MediaMsgItem> list = MediaConverter.toEntityListFromRecords(data, download.albumInfo);
            download.items.addAll(list);
            download.onDataChanged();
            download.downloadItems(list);
        }
        else
        {
            // With no new items no status request is made, so the indicator has to be hidden here
            // instead.
            download.hideLoading();
        }

        download.showLoadResult(true);
    }


    @Override
    public void onErrorCode(int errorNo)
    {
        ErrorMessages.showError(errorNo);
        download.loading = false;
        download.showLoadResult(false);
        download.hideLoading();
    }

}
