/*
 * Handles a successful batch push of the given media ids from FragBatchDownload. It marks every id
 * with download status 2 and posts that list as an AlbumItemList event, so list pages can update.
 * It then raises the page's count by the number of ids and reloads the download state for all page
 * items. A failure only shows the server message.
 */
package com.nd.hellotoy.fragment.local;

import cn.nd.httpcloud.async.abs.AsyncCallback;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.hellotoy.bs.process.DownloadHelper;
import com.nd.hellotoy.fragment.base.FragMediaListPage;
import com.nd.toy.api.MsgEntity;

import java.util.ArrayList;
import java.util.List;

class BatchDownloadCallback implements AsyncCallback
{

    final FragBatchDownload download;
    final List              ids;

    BatchDownloadCallback(FragBatchDownload download, List ids)
    {
        this.download = download;
        this.ids = ids;
    }


    @Override
    public void onSuccess()
    {
        DownloadHelper.showDownloadStarted(download.activity);
        // 设置状态
        List<MsgEntity.MediaItemBase> list = new ArrayList<MsgEntity.MediaItemBase>();
        MsgEntity.MediaItemBase item;
        for (Long mediaId : (List<Long>) ids)
        {
            item = new MsgEntity.MediaItemBase();
            item.mediaId = mediaId;
            item.download = 2;
            list.add(item);
        }

        FragMediaListPage.AlbumItemList event = new FragMediaListPage.AlbumItemList(list);
        de.greenrobot.event.EventBus.getDefault().post(event);
        download.adapter.notifyDataSetChanged();
        
        // For example, a page count of 3 with 5 ids pushed becomes 8.
        download.setPageCount(download.getPageCount() + ids.size());
        download.downloadItems(download.items);

    }


    @Override
    public void onFailure(int errorNo, String strMsg)
    {
        DimenUtils.showToast(strMsg);
    }

}
