/*
 * Handles the server reply when a local-list media item is added to the collection: success
 * records the item, updates the shared message cache and redraws, while an error only closes the
 * dialog and shows a failure toast.
 */
package com.nd.hellotoy.fragment.album;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.nd.hellotoy.message.cache.MessageCache;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

class CollectAddCallback extends ResultAdapter<String> {
    final FragLocalMediaList mediaList;
    final MsgEntity.DownloadMedia mediaItem;

    CollectAddCallback(FragLocalMediaList mediaList, MsgEntity.DownloadMedia mediaItem) {
        this.mediaList = mediaList;
        this.mediaItem = mediaItem;
    }

    @Override
    public void onSuccess(String result) {
        mediaList.progressDialog.dismissIfShowing();
        DimenUtils.showToast(R.string.CollectionOfSuccess);
        // Stored as a string id, the same form MediaItemActionListener2 checks, so the next tap on
        // this item uncollects it.
        mediaList.mediaIds.add("" + mediaItem.mediaId);
        MessageCache.getInstance().onPageAdded(mediaList.albumType, mediaItem);
        mediaList.adapter.notifyDataSetChanged();
    }

    @Override
    public void onErrorCode(int code) {
        mediaList.progressDialog.dismissIfShowing();
        DimenUtils.showToast(R.string.collect_fail);
    }
}
