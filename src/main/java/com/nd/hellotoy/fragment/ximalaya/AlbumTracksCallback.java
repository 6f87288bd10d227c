/*
 * Handles one page of the album's tracks from the Ximalaya API. On the first page it fills the
 * header views and the owner's albumInfo, which the converter then stamps onto each item. Every
 * page with tracks is appended to mediaList, sent to queryDownloadStatus and advances page.
 * Failure shows the error text as a toast and marks the load as failed.
 */
package com.nd.hellotoy.fragment.ximalaya;

import android.text.TextUtils;
import android.view.View;

import com.cy.imagelib.ImageLoaderUtils;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.widgetres.ModelConverter;
import com.nd.widgetres.XimalayaApi;
import com.nd.widgetres.model.MediaInfo;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.util.List;

class AlbumTracksCallback extends XimalayaApi.ResultCallback<TrackList> {
    final FragXimaAlbumDetail owner;

    AlbumTracksCallback(FragXimaAlbumDetail detail) {
        owner = detail;
    }

    @Override
    public void onFailure(int i, String s) {
        owner.showLoadResult(false);
        owner.hideLoading();
        DimenUtils.showToast(s);
        owner.listView.onRefreshComplete();
    }

    @Override
    public void onResult(TrackList trackList) {
        owner.showLoadResult(true);
        owner.hideLoading();
        owner.listView.onRefreshComplete();
        // page is still the number just requested here, since it only grows after tracks are
        // added.
        if (owner.page == 1) {
            owner.mediaList.clear();
        }

        if (trackList != null) {
            // The cover is shown on every page, not only the first.
            ImageLoaderUtils.getInstance().displayImage(trackList.getCoverUrlSmall(), owner.albumIcon);
            if (owner.page == 1) {
                owner.albumTitle.setText(trackList.getAlbumTitle());
                owner.albumDescText = trackList.getAlbumIntro();
                if (!TextUtils.isEmpty(owner.albumDescText)) {
                    owner.albumDesc.setVisibility(View.VISIBLE);
                    owner.albumDesc.setText(owner.albumDescText);
                }
                // albumInfo is filled before trackListToItems below, which takes it as an
                // argument.
                owner.albumInfo.info = owner.albumDescText;

                owner.albumInfo.name = trackList.getAlbumTitle();
                owner.albumInfo.count = trackList.getTotalCount();
                owner.albumInfo.source = 100;
                owner.albumInfo.icon = trackList.getCoverUrlSmall();
                owner.albumInfo.albumId = trackList.getAlbumId();

                owner.itemCountView.setText(String.format(ResourceUtils.getString(R.string.total_item),
                        String.valueOf(owner.albumInfo.count)));
            }
            List<Track> records = trackList.getTracks();
            // An empty page ends paging, refreshes the adapter and returns early.
            if (records == null || records.size() == 0) {
                owner.hasMore = false;
                owner.adapter.notifyDataSetChanged();
                return;
            } else {
                // A page of exactly 20 tracks counts as full, so more may follow; 19 or fewer ends
                // paging.
                if (records.size() == 20) {
                    owner.hasMore = true;
                } else {
                    owner.hasMore = false;
                }
                List<MediaInfo> items = ModelConverter.trackListToItems(trackList, owner.albumInfo);
                owner.mediaList.addAll(items);
                // Only the newly added items are sent for a download-state lookup.
                owner.queryDownloadStatus(items);
                owner.page += 1;
            }
        } else {
            owner.hasMore = false;
            // With no track list the count shows as 0.
            owner.itemCountView.setText(String.format(ResourceUtils.getString(R.string.total_item), 0));
        }
        owner.adapter.notifyDataSetChanged();
    }

}
