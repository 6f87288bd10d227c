/*
 * Merges the server's per-media download state into the batch download list, then redraws the list
 * and hides the loading indicator. The success path and the error path both hide the loading
 * indicator.
 */
package com.nd.hellotoy.fragment.ximalaya;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.entity.MediaMsgItem;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.media.album.MediaBatchInfoRequest;

import java.util.List;

class BatchDownloadStatusCallback implements MediaBatchInfoRequest.MediaBatchInfoCallback {

    final FragBatchDownloadXima fragment;
    final List<MediaMsgItem> items;

    BatchDownloadStatusCallback(FragBatchDownloadXima fragBatchDownloadXima, List<MediaMsgItem> list) {
        fragment = fragBatchDownloadXima;
        items = list;
    }

    @Override
    public void onError(String message, int code) {
        // On error the items keep their current download values and only a toast is shown.
        DimenUtils.showToast("获取下载状态失败");
        fragment.hideLoading();
    }

    @Override
    public void onSuccess(List<MsgEntity.ThirdMediaItem> data) {
        // reset each item, then copy the state of its matching server entry
        for (MediaMsgItem media : items) {
            // Each item is reset first, so an item with no matching server entry ends with
            // download 0.
            media.download = 0;
            for (MsgEntity.ThirdMediaItem item : data) {
                if (item.mediaId == media.mediaId) {
                    media.download = item.download;
                    media.entityId = item.thirdMid;
                    // A match copies download and thirdMid (into entityId), and the break stops at
                    // the first entry with that mediaId. For example, if two server entries share
                    // an id, only the first one counts.
                    break;
                }
            }
        }
        fragment.adapter.notifyDataSetChanged();
        fragment.hideLoading();
    }
}
