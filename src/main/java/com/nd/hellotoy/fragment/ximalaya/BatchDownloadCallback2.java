/*
 * Holds a list of media items while a download confirmation is shown, and hands that list to the
 * batch download fragment for submission once the user confirms.
 */
package com.nd.hellotoy.fragment.ximalaya;

import com.nd.entity.MediaMsgItem;
import com.nd.hellotoy.bs.process.DownloadHelper;

import java.util.List;

class BatchDownloadCallback2 implements DownloadHelper.Callback {

    final FragBatchDownloadXima fragment;
    final List<MediaMsgItem> items;

    BatchDownloadCallback2(FragBatchDownloadXima fragBatchDownloadXima, List<MediaMsgItem> list) {
        fragment = fragBatchDownloadXima;
        items = list;
    }

    @Override
    public void onConfirm() {
        // Submits the same list that was captured at construction.
        fragment.submitDownload(items);
    }

}
