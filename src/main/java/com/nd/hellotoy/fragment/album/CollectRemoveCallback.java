/*
 * Handles the reply to removing a media item from the collection in the local media list: success
 * drops the item's id from the collected set, removes its page from the shared message cache and
 * redraws, while an error leaves that state unchanged and only toasts.
 */
package com.nd.hellotoy.fragment.album;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.nd.hellotoy.message.cache.MessageCache;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

class CollectRemoveCallback extends ResultAdapter<String> {
    final FragLocalMediaList mediaList;
    final MsgEntity.DownloadMedia mediaItem;

    CollectRemoveCallback(FragLocalMediaList mediaList, MsgEntity.DownloadMedia mediaItem) {
        this.mediaList = mediaList;
        this.mediaItem = mediaItem;
    }

    @Override
    public void onSuccess(String result) {
        mediaList.progressDialog.dismissIfShowing();
        DimenUtils.showToast(R.string.remove_suc);
        // Uses the same string form as CollectAddCallback so the removal matches the stored id.
        mediaList.mediaIds.remove("" + mediaItem.mediaId);
        MessageCache.getInstance().onPageRemoved(mediaList.albumType, mediaItem.mediaId);
        mediaList.adapter.notifyDataSetChanged();
    }

    @Override
    public void onErrorCode(int code) {
        mediaList.progressDialog.dismissIfShowing();
        DimenUtils.showToast(R.string.remove_fail);
    }
};
