/*
 * Receives one page of recommended media, wraps each item as a DownloadMedia, hands the list to
 * ToyMediaActions.pushTracks and appends it to the owner's mediaList. A page of 20 or more keeps
 * autoRefresh on and advances page; a smaller or null result turns it off. The loading view is
 * hidden only for page 1.
 */
package com.nd.hellotoy.fragment.ximalaya;

import com.nd.hellotoy.bs.process.ToyMediaActions;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

import java.util.ArrayList;
import java.util.List;

class RecommendSearchCallback extends ResultAdapter<ArrayList<MsgEntity.MediaDetail>> {
    final FragRecommendSearchMediaList owner;

    RecommendSearchCallback(FragRecommendSearchMediaList list) {
        this.owner = list;
    }

    @Override
    public void onSuccess(ArrayList<MsgEntity.MediaDetail> mediaDetails) {
        owner.listView.onRefreshComplete();
        if (owner.page == 1) {
            owner.hideLoading();
        }

        if (mediaDetails != null) {
            owner.autoRefresh = mediaDetails.size() >= 20;
            List<MsgEntity.DownloadMedia> downloadMedias = new ArrayList<>();
            for (int i = 0; i < mediaDetails.size(); i++) {
                downloadMedias.add(new MsgEntity.DownloadMedia(mediaDetails.get(i)));
            }
            // The adapter is refreshed right away below and again when pushTracks reports done.
            ToyMediaActions.pushTracks(downloadMedias, new RecommendListDoneCallback(this));
            owner.mediaList.addAll(downloadMedias);
            owner.adapter.notifyDataSetChanged();
        } else {
            owner.autoRefresh = false;
        }
        if (owner.autoRefresh) {
            owner.page += 1;
        }

    }

    @Override
    public void onFailure(int i) {
        owner.listView.onRefreshComplete();
        owner.showToast("查询失败");
        if (owner.page == 1) {
            owner.hideLoading();
        }
    }
}
