/*
 * Fills the local media list once its items load: an empty or null result shows the empty view,
 * otherwise the items are appended, the adapter redrawn and the row matching the user's status
 * cache selected.
 */
package com.nd.hellotoy.fragment.album;

import android.view.View;

import com.nd.hellotoy.group.join.StatusCache;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;

import java.util.ArrayList;

class LocalMediaLoadCallback extends ResultAdapter<ArrayList<MsgEntity.DownloadMedia>> {
    final FragLocalMediaList localMediaList;

    LocalMediaLoadCallback(FragLocalMediaList localMediaList) {
        this.localMediaList = localMediaList;
    }

    @Override
    public void onSuccess(ArrayList<MsgEntity.DownloadMedia> result) {
        if ((result == null) || (result.size() == 0)) {
            localMediaList.emptyView.setVisibility(View.VISIBLE);
        } else {
            // Hidden only if currently shown, so a view that is already hidden is left alone.
            if (localMediaList.emptyView.isShown()) {
                localMediaList.emptyView.setVisibility(View.GONE);
            }
            localMediaList.mediaList.addAll(result);
            localMediaList.adapter.notifyDataSetChanged();
            // Runs after the data is added so the selection can address the newly loaded rows.
            localMediaList.selectMedia(StatusCache.getInstance().getCountByUser(),
                    StatusCache.getInstance().getTimeByUser());
        }
    }

    @Override
    public void onErrorCode(int code) {
        ErrorMessages.showError(code);
    }
}
