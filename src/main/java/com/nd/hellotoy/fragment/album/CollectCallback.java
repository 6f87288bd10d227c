/*
 * Completes a collect request started from FragRecentMediaList; both outcomes dismiss the loading
 * dialog and show a toast. Success also records the id in the fragment's collected set, adds the
 * media to the shared MessageCache under the fragment's category, and redraws the list.
 */
package com.nd.hellotoy.fragment.album;

import com.nd.famlink.R;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.hellotoy.message.cache.MessageCache;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

class CollectCallback extends ResultAdapter<String> {
    final FragRecentMediaList fragment;

    final MsgEntity.DownloadMedia media;

    CollectCallback(FragRecentMediaList fragment, MsgEntity.DownloadMedia media) {
        this.fragment = fragment;
        this.media = media;
    }

    @Override
    public void onSuccess(String result) {
        fragment.loadingDialog.dismissIfShowing();
        DimenUtils.showToast(R.string.CollectionOfSuccess);
        // Ids are stored as strings, matching the "" + mediaId lookup in MediaItemActionListener,
        // so the collect/uncollect toggle reads the same key.
        fragment.collectedIds.add(media.mediaId + "");
        MessageCache.getInstance().onPageAdded(fragment.categoryId, media);
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onErrorCode(int errorCode) {
        fragment.loadingDialog.dismissIfShowing();
        DimenUtils.showToast(R.string.collect_fail);
    }
}
