/*
 * Callback for removing a collected media item. On success it updates the shared MessageCache,
 * drops the row from the fragment's items and redraws. On error it keeps the row and shows
 * transact_fail.
 */
package com.nd.hellotoy.fragment.square;

import com.nd.famlink.R;
import com.nd.entity.MediaItem;
import com.nd.hellotoy.message.cache.MessageCache;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.cy.widgetlibrary.utils.DimenUtils;

class CollectMediasRemoveCallback extends ResultAdapter<String> {
    final FragCollectMedias medias;
    final MsgEntity.DownloadMedia entity;
    final MediaItem item;

    /**
     * entity supplies the ids for the cache and item is the exact list row to remove, so both
     * should describe the same media.
     */
    CollectMediasRemoveCallback(FragCollectMedias medias, MsgEntity.DownloadMedia entity, MediaItem item) {
        this.medias = medias;
        this.entity = entity;
        this.item = item;
    }

    @Override
    public void onSuccess(String s) {
        medias.hideLoading();
        // The media type is passed with the media id.
        MessageCache.getInstance().onPageRemoved(entity.mediaType, entity.mediaId);
        // List.remove(Object) matches by equals. If item is not in the list nothing is removed,
        // and refreshList still runs.
        medias.items.remove(item);
        medias.refreshList();
    }

    @Override
    public void onErrorCode(int errorCode) {
        medias.hideLoading();
        DimenUtils.showToast(R.string.transact_fail);
    }
}
