/*
 * Applies server download state to the batch-download screen's items by matching mediaId, then
 * redraws the list and hides the loading indicator. On error it only hides the indicator.
 */
package com.nd.hellotoy.fragment.local;

import com.nd.entity.MediaMsgItem;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.request.AlbumMediaApi;

import java.util.List;

class BatchDownloadStatusCallback implements AlbumMediaApi.AlbumMediaCallback
{
    final FragBatchDownload download;
    final List              items;


    BatchDownloadStatusCallback(FragBatchDownload download, List items)
    {
        this.download = download;
        this.items = items;
    }


    @Override
    public void onSuccess(List<MsgEntity.MediaItemBase> list)
    {
        // items must hold MediaMsgItem objects. Each item takes the state of the first entry with
        // the same mediaId, and unmatched items keep theirs.
        for (MediaMsgItem remote : (List<MediaMsgItem>) items)
        {
            for (MsgEntity.MediaItemBase local : list)
            {
                if (local.mediaId == remote.mediaId)
                {
                    remote.download = local.download;
                    break;
                }
            }
        }
        download.adapter.notifyDataSetChanged();
        download.hideLoading();
    }


    @Override
    public void onError(String message, int errorCode)
    {
        download.hideLoading();
    }

}
