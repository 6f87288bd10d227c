/*
 * Handles the reply to an on-demand request sent from the collection list. Success marks the
 * requested row as selected and records the media id in the status cache, while errors pick a
 * toast by code.
 */
package com.nd.hellotoy.fragment.album;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.nd.hellotoy.group.join.StatusCache;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;

class CollectOnDemandCallback extends ResultAdapter<String> {
    final FragLocalMediaCollectList collectList;
    final int position;
    final MsgEntity.DownloadMedia mediaItem;

    CollectOnDemandCallback(FragLocalMediaCollectList collectList, int position, MsgEntity.DownloadMedia mediaItem) {
        this.collectList = collectList;
        this.position = position;
        this.mediaItem = mediaItem;
    }

    @Override
    public void onSuccess(String result) {
        collectList.progressDialog.dismissIfShowing();
        DimenUtils.showToast(R.string.OnDemandSuccessful);
        // The position was captured when this callback was constructed, so the highlight goes to
        // the row tapped at request time.
        collectList.adapter.setSelectedPosition(position);
        StatusCache.getInstance().setTime(mediaItem.mediaId);
    }

    @Override
    public void onErrorCode(int code) {
        collectList.progressDialog.dismissIfShowing();
        // Codes 6001 and 2111 share the offline toast, 2126 and 2127 defer to ErrorMessages, and
        // any other code falls to the generic on-demand failure toast.
        switch (code) {
            case 6001:
            case 2111:
                DimenUtils.showToast(R.string.device_offline);
                break;

            case 2126:
            case 2127:
                ErrorMessages.showError(code);
                break;

            default:
                DimenUtils.showToast(R.string.OnDemandFail);
        }
    }
}
