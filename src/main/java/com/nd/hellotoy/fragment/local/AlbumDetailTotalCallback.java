/*
 * Checks the album's download record returned by a media-page request and updates the detail
 * screen when the server reports a different total. Only the first list entry is examined, and
 * only when its albumId matches the displayed album. The new count is stored in downloadInfo and
 * totalCount and shown in itemCountView. It is also posted as a CountEvent on the default
 * EventBus, so other subscribers see the new total.
 */
package com.nd.hellotoy.fragment.local;

import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.event.Events.CountEvent;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.request.MediaPageRequest;

import java.util.List;

class AlbumDetailTotalCallback implements MediaPageRequest.MediaPageListener
{
    final FragLocalAlbumDetail detail;


    AlbumDetailTotalCallback(FragLocalAlbumDetail detail)
    {
        this.detail = detail;
    }


    @Override
    public void onSuccess(List<MsgEntity.AlbumDownload> list)
    {
        if (list != null && list.size() > 0)
        {
            MsgEntity.AlbumDownload ad = list.get(0);
            if (ad.albumId == detail.albumInfo.albumId)
            {
                if (ad.count != detail.downloadInfo.count)
                {
                    // The download count is updated only together with a changed count, never on its own.
                    detail.downloadInfo.count = ad.count;
                    detail.downloadInfo.downloadCount = ad.downloadCount;
                    // 更新总条数
                    detail.totalCount = detail.downloadInfo.count;
                    detail.itemCountView.setText(String.format(ResourceUtils.getString(R.string.total_item),
                            String.valueOf(detail.totalCount)));
                    CountEvent event = new CountEvent(ad.albumId, detail.totalCount);
                    de.greenrobot.event.EventBus.getDefault().post(event);
                }
            }
        }
    }


    @Override
    public void onFailure(String message, int errorCode)
    {

    }

}
