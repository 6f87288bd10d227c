/*
 * Fills the downloaded-tracks section of FragDownloadToToy from ThirdMediaAlbum entries, following
 * the same steps as DownloadListCallback but working on trackItem and downloadedTracks.
 */
package com.nd.hellotoy.fragment.square;

import java.util.List;

import android.view.View;

import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.view.square.SquareCommon3Item;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

class MediaListCallback extends ResultAdapter<List<MsgEntity.ThirdMediaAlbum>> {
    final FragDownloadToToy toy;

    MediaListCallback(FragDownloadToToy toy) {
        this.toy = toy;
    }

    @Override
    public void onSuccess(List<MsgEntity.ThirdMediaAlbum> list) {
        this.toy.hideLoading();
        if (list != null && list.size() > 0) {
            // Unlike DownloadListCallback, this clears the list only when new entries arrive, so a
            // null or empty reply keeps the earlier tracks visible.
            this.toy.downloadedTracks.clear();
            for (MsgEntity.ThirdMediaAlbum itemEntity : list) {
                this.toy.downloadedTracks.add(SquareCommon3Item.convertThirdMediaAlbumToEntity(itemEntity));
            }
        }
        // If any tracks are held, the section is shown with a more-info label and the empty view
        // is hidden; with none, the section is hidden.
        if (this.toy.downloadedTracks.size() > 0) {
            this.toy.trackItem.setRightText(ResourceUtils.getString(R.string.more_info));
            this.toy.trackItem.setVisibility(View.VISIBLE);
            this.toy.trackItem.setEntities(this.toy.downloadedTracks);
            this.toy.emptyView.setVisibility(View.GONE);
        } else {
            this.toy.trackItem.setVisibility(View.GONE);
        }
        this.toy.showLoadResult(true);
    }

    @Override
    public void onErrorCode(int errorCode) {
        this.toy.hideLoading();
        this.toy.showLoadResult(false);
    }
}
