/*
 * Handles one page of album tracks for the batch download screen. The tracks are converted,
 * appended to the fragment's list and redrawn, and then their download state is requested.
 */
package com.nd.hellotoy.fragment.ximalaya;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.entity.MediaMsgItem;
import com.nd.hellotoy.fragment.ximalaya.util.MediaConverter;
import com.nd.widgetres.XimalayaApi.ResultCallback;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.util.List;

class BatchTrackCallback extends ResultCallback<TrackList> {

    final FragBatchDownloadXima fragment;

    BatchTrackCallback(FragBatchDownloadXima fragBatchDownloadXima) {
        fragment = fragBatchDownloadXima;
    }

    @Override
    public void onResult(TrackList data) {
        fragment.loading = true;
        if (data != null) {
            // sourceType is taken from the total count only while it is still 0. The first result
            // with a non-zero total therefore sets it once, and a total of 0 leaves it open for a
            // later page.
            if (fragment.sourceType == 0) {
                fragment.sourceType = data.getTotalCount();
                fragment.setTotalCount(fragment.sourceType);
            }
            // A page without tracks hides the loading indicator and returns before showLoadResult,
            // so no load result is shown for it.
            if (data.getTracks() == null) {
                fragment.hideLoading();
                return;
            } else {
                List<MediaMsgItem> items = MediaConverter.toEntityList(data, fragment.albumInfo);
                fragment.items.addAll(items);
                fragment.onDataChanged();
                // downloadByIds receives only this page's new items, not the whole accumulated
                // list.
                fragment.downloadByIds(items);
            }
        }
        fragment.showLoadResult(true);
    }

    @Override
    public void onFailure(int status, String message) {
        fragment.loading = false;
        DimenUtils.showToast(message);
        fragment.showLoadResult(false);
        fragment.hideLoading();
    }

}
