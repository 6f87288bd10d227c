/*
 * Completes an uncollect request from FragRecentMediaList, mirroring CollectCallback. Both
 * outcomes dismiss the loading dialog and show a toast. Success removes the string id from
 * collectedIds, drops the media from MessageCache under the fragment's category, and redraws the
 * list.
 */
package com.nd.hellotoy.fragment.album;

import com.nd.famlink.R;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.hellotoy.message.cache.MessageCache;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

class RemoveCollectCallback extends ResultAdapter<String> {
    final FragRecentMediaList fragment;

    final MsgEntity.DownloadMedia media;

    RemoveCollectCallback(FragRecentMediaList fragment, MsgEntity.DownloadMedia media) {
        this.fragment = fragment;
        this.media = media;
    }

    @Override
    public void onSuccess(String result) {
        fragment.loadingDialog.dismissIfShowing();
        DimenUtils.showToast(R.string.remove_suc);
        // Removal uses the same mediaId + "" form used when adding; a different form would leave
        // the entry in the set.
        fragment.collectedIds.remove(media.mediaId + "");
        MessageCache.getInstance().onPageRemoved(fragment.categoryId, media.mediaId);
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onErrorCode(int errorCode) {
        fragment.loadingDialog.dismissIfShowing();
        DimenUtils.showToast(R.string.remove_fail);
    }
}
