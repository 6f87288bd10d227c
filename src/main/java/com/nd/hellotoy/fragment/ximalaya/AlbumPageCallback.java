/*
 * Receives one page of the album's downloaded-only tracks, appends them to the owner's
 * downloadList and advances downloadPage. Page 1 replaces the list, and an empty or null page
 * clears hasDownloadMore. Both outcomes stop the loading view and the refresh state and reset
 * showBatch.
 */
package com.nd.hellotoy.fragment.ximalaya;

import com.nd.famlink.R;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.media.album.MediaListRequest;
import com.nd.widgetres.ModelConverter;
import com.nd.widgetres.model.MediaInfo;

import java.util.List;

class AlbumPageCallback implements MediaListRequest.MediaListCallback {
    final FragXimaAlbumDetail owner;

    AlbumPageCallback(FragXimaAlbumDetail detail) {
        owner = detail;
    }

    @Override
    public void onError(String msg, int code) {
        owner.hideLoading();
        owner.listView.onRefreshComplete();
        owner.showBatch = false;
    }

    @Override
    public void onSuccess(List<MsgEntity.ThirdMediaInfo> tracks) {
        owner.hideLoading();
        // Checked before the increment below, so a first page replaces the old items.
        if (owner.downloadPage == 1) {
            owner.downloadList.clear();
        }
        if (tracks != null && tracks.size() > 0) {
            owner.hasDownloadMore = true;
            List<MediaInfo> albumItems = ModelConverter.tracksToItems(tracks, owner.albumInfo);
            owner.downloadList.addAll(albumItems);
            owner.downloadPage += 1;
        } else {
            owner.hasDownloadMore = false;
            // The toast is shown only when showBatch is false, and this callback clears showBatch
            // at the end of every response.
            if(!owner.showBatch) {
                DimenUtils.showToast(R.string.no_more_data);
            }
        }
        owner.adapter.notifyDataSetChanged();
        owner.listView.onRefreshComplete();
        owner.showBatch = false;
    }
}
