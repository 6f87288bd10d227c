/*
 * Handles the reply to an on-demand play request for a FragRecentMediaList item. Success marks the
 * row as selected in the adapter, stamps the time for that media id in StatusCache and posts an
 * id-pair event. Failure maps the error code to a toast.
 */
package com.nd.hellotoy.fragment.album;

import com.nd.famlink.R;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.hellotoy.group.join.StatusCache;
import com.nd.hellotoy.event.Events.EventPoster;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;

class OnDemandCallback extends ResultAdapter<String> {
    final FragRecentMediaList fragment;
    final int position;

    final MsgEntity.MediaInfo item;

    OnDemandCallback(FragRecentMediaList fragment, int position, MsgEntity.MediaInfo item) {
        this.fragment = fragment;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onSuccess(String s) {
        fragment.loadingDialog.dismissIfShowing();
        DimenUtils.showToast(R.string.OnDemandSuccessful);
        fragment.adapter.setSelectedPosition(position);
        StatusCache.getInstance().setTime(item.mediaId);
        EventPoster.post(new EventPoster.IdPair(0L, item.mediaId));
    }

    @Override
    public void onErrorCode(int errorCode) {
        fragment.loadingDialog.dismissIfShowing();
        // Codes 6001 and 2111 both show the device-offline toast, and 2126 and 2127 go to
        // ErrorMessages. Each of these cases returns, so only one message appears. Any other code,
        // for example 5000, falls through to the generic on-demand failure toast.
        switch (errorCode) {
        case 6001:
        case 2111:
            DimenUtils.showToast(R.string.device_offline);
            return;

        case 2127:
        case 2126:
            ErrorMessages.showError(errorCode);
            return;
        }
        DimenUtils.showToast(R.string.OnDemandFail);
    }
}
