/*
 * Completes removing a track from the collection: it hides loading, tells MessageCache the page is
 * gone, drops the track from the collected set for its mediaType and redraws; a failure hides
 * loading and shows a toast.
 */
package com.nd.hellotoy.fragment.square;

import com.nd.famlink.R;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.hellotoy.message.cache.MessageCache;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

class RemoveMediaCallback extends ResultAdapter<String> {

    final FragAlbumDetail detail;
    final MsgEntity.DownloadMedia media;

    RemoveMediaCallback(FragAlbumDetail detail, MsgEntity.DownloadMedia media) {
        this.detail = detail;
        this.media = media;
    }

    @Override
    public void onSuccess(String result) {
        detail.hideLoading();
        DimenUtils.showToast(R.string.remove_suc);
        MessageCache.getInstance().onPageRemoved(media.mediaType, media.mediaId);
        // These branches undo what CollectMediaCallback adds for types 1 and 0, removing the track
        // by equality from onlineCollected or localCollected.
        if (media.mediaType == 1) {
            detail.onlineCollected.remove(media);
        } else if (media.mediaType == 0) {
            detail.localCollected.remove(media);
        }
        detail.adapter.notifyDataSetChanged();
    }

    @Override
    public void onErrorCode(int errorCode) {
        detail.hideLoading();
        DimenUtils.showToast(R.string.remove_fail);
    }
}
