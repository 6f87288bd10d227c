/*
 * Handles the reply to a batch download request from the batch download page. It adds the number
 * of requested items to the page count and copies each returned download state onto the page's
 * matching item. It then broadcasts the results on EventBus as a track list and an album list, and
 * redraws the list.
 */
package com.nd.hellotoy.fragment.ximalaya;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.entity.MediaMsgItem;
import com.nd.hellotoy.bs.process.DownloadHelper;
import com.nd.hellotoy.fragment.base.FragMediaListPage;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultCallback;
import com.nd.toy.api.media.album.MediaDownloadRequest.MediaDownloadResponse;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

class BatchDownloadCallback extends ResultCallback<List<MediaDownloadResponse>> {
    final FragBatchDownloadXima owner;
    final List items;

    BatchDownloadCallback(FragBatchDownloadXima owner, List items) {
        super();
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onSuccess(List<MediaDownloadResponse> r) {
        DownloadHelper.showDownloadStarted(owner.activity);
        // The count grows before the reply is checked, so a null or empty reply still adds
        // items.size(). For example, a count of 5 plus 3 requested items gives 8.
        owner.setPageCount(owner.getPageCount() + items.size());
        if (r != null && r.size() > 0) {
            for (MediaDownloadResponse rs : r) {
                // Only the first item whose entityId equals the reply's thirdMid gets the download
                // state. A reply with no matching item is skipped.
                for (MediaMsgItem m1 : owner.items) {
                    if (m1.entityId == rs.thirdMid) {
                        m1.download = rs.download;
                        break;
                    }
                }
            }
            EventBus.getDefault().post(new FragMediaListPage.TrackItemList(r));
            List<MsgEntity.MediaItemBase> mediaItems = new ArrayList<>();
            for (MediaDownloadResponse rs : r) {
                MsgEntity.MediaItemBase m = new MsgEntity.MediaItemBase();
                m.mediaId = rs.mediaId;
                m.download = rs.download;
                mediaItems.add(m);
            }
            EventBus.getDefault().post(new FragMediaListPage.AlbumItemList(mediaItems));
            owner.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(int errCode, String msg) {
        DimenUtils.showToast(msg);
    }
}
