/*
 * Completes an uncollect request from FragSearchMedia. Both outcomes hide the loading view and
 * show a toast, and success also removes the media from MessageCache and redraws the results.
 */
package com.nd.hellotoy.fragment.album;

import com.nd.famlink.R;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.hellotoy.message.cache.MessageCache;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

class SearchCancelCollectCallback extends ResultAdapter<String> {
    final FragSearchMedia fragment;

    final MsgEntity.DownloadMedia media;

    SearchCancelCollectCallback(FragSearchMedia fragment, MsgEntity.DownloadMedia media) {
        this.fragment = fragment;
        this.media = media;
    }

    @Override
    public void onSuccess(String result) {
        fragment.hideLoading();
        DimenUtils.showToast(R.string.CancelTheCollectionSuccess);
        // The cache is keyed by the media's own type rather than a fragment category, matching
        // SearchCollectCallback, and no local id set is touched.
        MessageCache.getInstance().onPageRemoved(media.mediaType, media.mediaId);
        fragment.resultAdapter.notifyDataSetChanged();
    }

    @Override
    public void onErrorCode(int errorCode) {
        fragment.hideLoading();
        DimenUtils.showToast(R.string.transact_fail);
    }
}
