/*
 * Completes a collect request from FragSearchMedia. It hides the loading view and shows a toast;
 * on success it also adds the media to MessageCache and redraws the results.
 */
package com.nd.hellotoy.fragment.album;

import com.nd.famlink.R;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.hellotoy.message.cache.MessageCache;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

class SearchCollectCallback extends ResultAdapter<String> {
    final FragSearchMedia fragment;

    final MsgEntity.DownloadMedia media;

    SearchCollectCallback(FragSearchMedia fragment, MsgEntity.DownloadMedia media) {
        this.fragment = fragment;
        this.media = media;
    }

    @Override
    public void onSuccess(String result) {
        fragment.hideLoading();
        DimenUtils.showToast(R.string.CollectionOfSuccess);
        // Keyed by mediaType so SearchCancelCollectCallback, which removes with the same key,
        // finds the entry.
        MessageCache.getInstance().onPageAdded(media.mediaType, media);
        fragment.resultAdapter.notifyDataSetChanged();
    }

    @Override
    public void onErrorCode(int errorCode) {
        fragment.hideLoading();
        DimenUtils.showToast(R.string.collect_fail);
    }
}
