/*
 * Shows at most the first three downloaded albums in the album section of FragDownloadToToy,
 * rebuilding albumList from scratch on each successful reply.
 */
package com.nd.hellotoy.fragment.square;

import java.util.List;

import android.view.View;

import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.request.MediaPageRequest;

class TopThreeMediaCallback implements MediaPageRequest.MediaPageListener {
    final FragDownloadToToy toy;

    TopThreeMediaCallback(FragDownloadToToy toy) {
        this.toy = toy;
    }

    @Override
    public void onSuccess(List<MsgEntity.AlbumDownload> list) {
        this.toy.hideLoading();
        this.toy.albumList.clear();
        if (list != null) {
            int i;
            // Copies min(size, 3) entries in order, e.g. 5 albums give indexes 0 to 2, and 2
            // albums give both.
            if (list.size() > 3) {
                for (i = 0; i < 3; i++) {
                    this.toy.albumList.add(list.get(i));
                }
            } else {
                for (i = 0; i < list.size(); i++) {
                    this.toy.albumList.add(list.get(i));
                }
            }
        }
        // An empty result, including a null list, hides the section; a non-empty one shows it and
        // hides the empty view.
        if (this.toy.albumList.size() > 0) {
            this.toy.albumItem.setRightText(ResourceUtils.getString(R.string.more_info));
            this.toy.albumItem.setVisibility(View.VISIBLE);
            this.toy.albumItem.setEntities(this.toy.albumList);
            this.toy.emptyView.setVisibility(View.GONE);
        } else {
            this.toy.albumItem.setVisibility(View.GONE);
        }
        this.toy.showLoadResult(true);
    }

    @Override
    public void onFailure(String msg, int code) {
        // Failure only reports the load result; albumList and the section keep their earlier
        // state.
        this.toy.showLoadResult(false);
    }
}
