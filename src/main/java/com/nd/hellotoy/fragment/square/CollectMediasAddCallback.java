/*
 * Callback for adding a media item to the collection. On success it hides loading and records the
 * entity in the shared MessageCache through onPageAdded, with 0 as the first argument; the
 * fragment's own list is not touched. On failure it hides loading and shows transact_fail.
 */
package com.nd.hellotoy.fragment.square;

import com.nd.famlink.R;
import com.nd.hellotoy.message.cache.MessageCache;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.cy.widgetlibrary.utils.DimenUtils;

class CollectMediasAddCallback extends ResultAdapter<String> {
    final FragCollectMedias medias;
    final MsgEntity.DownloadMedia entity;
    CollectMediasAddCallback(FragCollectMedias medias, MsgEntity.DownloadMedia entity) {
        this.medias = medias;
        this.entity = entity;
    }

    @Override
    public void onSuccess(String s) {
        medias.hideLoading();
        MessageCache.getInstance().onPageAdded(0, entity);
    }

    @Override
    public void onErrorCode(int errorCode) {
        medias.hideLoading();
        DimenUtils.showToast(R.string.transact_fail);
    }
}
