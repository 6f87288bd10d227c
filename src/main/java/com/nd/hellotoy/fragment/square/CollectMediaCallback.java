/*
 * Completes a collect request sent by MediaActionClickListener: it closes the wait dialog, records
 * the track in MessageCache and in the collected set for its mediaType, and redraws the list;
 * errors close the dialog and pick a toast by code.
 */
package com.nd.hellotoy.fragment.square;

import com.nd.famlink.R;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.hellotoy.message.cache.MessageCache;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

/**
 *  收藏单曲.
 */
class CollectMediaCallback extends ResultAdapter<String> {

    final MediaActionClickListener listener;
    final MsgEntity.DownloadMedia media;

    CollectMediaCallback(MediaActionClickListener listener, MsgEntity.DownloadMedia media) {
        this.listener = listener;
        this.media = media;
    }

    @Override
    public void onSuccess(String result) {
        listener.detail.waitDialog.dismissIfShowing();
        DimenUtils.showToast(R.string.CollectionOfSuccess);
        // Type 1 goes through addPage into onlineCollected and type 0 through appendPage into
        // localCollected; any other type gets only the toast and redraw, so
        // MediaActionClickListener will still treat it as not collected.
        if (media.mediaType == 1) {
            MessageCache.getInstance().addPage(media);
            listener.detail.onlineCollected.add(media);
        } else if (media.mediaType == 0) {
            MessageCache.getInstance().appendPage(media);
            listener.detail.localCollected.add(media);
        }
        listener.detail.adapter.notifyDataSetChanged();
    }

    @Override
    public void onErrorCode(int errorCode) {
        listener.detail.waitDialog.dismissIfShowing();
        // 2118 has its own message; every other code falls back to the generic failure toast.
        if (errorCode == 2118) {
            DimenUtils.showToast(R.string.collect_error_too_much_media);
        } else {
            DimenUtils.showToast(R.string.collect_fail);
        }
    }
}
