/*
 * Fills the downloading section of FragDownloadToToy from ThirdMediaAlbum entries, converting each
 * one with SquareCommon3Item.convertThirdMediaAlbumToEntity. Success always ends with
 * showLoadResult(true), and an error ends with showLoadResult(false).
 */
package com.nd.hellotoy.fragment.square;

import java.util.List;

import android.view.View;

import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.view.square.SquareCommon3Item;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

class DownloadListCallback extends ResultAdapter<List<MsgEntity.ThirdMediaAlbum>> {
    final FragDownloadToToy toy;

    DownloadListCallback(FragDownloadToToy toy) {
        this.toy = toy;
    }

    @Override
    public void onSuccess(List<MsgEntity.ThirdMediaAlbum> list) {
        this.toy.hideLoading();
        // Cleared before the null check, so a null or empty reply drops the rows of an earlier
        // load and hides the section.
        this.toy.downloadingTracks.clear();
        if (list != null && list.size() > 0) {
            for (MsgEntity.ThirdMediaAlbum itemEntity : list) {
                this.toy.downloadingTracks.add(SquareCommon3Item.convertThirdMediaAlbumToEntity(itemEntity));
            }
        }
        if (this.toy.downloadingTracks.size() > 0) {
            this.toy.downloadingItem.setRightText(ResourceUtils.getString(R.string.more_info));
            this.toy.downloadingItem.setVisibility(View.VISIBLE);
            this.toy.downloadingItem.setEntities(this.toy.downloadingTracks);
            // The empty view is only hidden on this branch; the else branch leaves emptyView
            // unchanged.
            this.toy.emptyView.setVisibility(View.GONE);
        } else {
            this.toy.downloadingItem.setVisibility(View.GONE);
        }
        this.toy.showLoadResult(true);
    }

    @Override
    public void onErrorCode(int errorCode) {
        this.toy.hideLoading();
        this.toy.showLoadResult(false);
    }
}
