/*
 * Handles the reply to an on-demand request from the local media list. Success highlights the
 * requested row, records the media id in the status cache and posts an album and media id pair
 * event, while errors choose a toast by code as in the collection-list version.
 */
package com.nd.hellotoy.fragment.album;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.nd.hellotoy.group.join.StatusCache;
import com.nd.hellotoy.event.Events.EventPoster;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;

class ListOnDemandCallback extends ResultAdapter<String> {
    final FragLocalMediaList mediaList;
    final int position;
    final MsgEntity.DownloadMedia mediaItem;

    ListOnDemandCallback(FragLocalMediaList mediaList, int position, MsgEntity.DownloadMedia mediaItem) {
        this.mediaList = mediaList;
        this.position = position;
        this.mediaItem = mediaItem;
    }

    @Override
    public void onSuccess(String result) {
        mediaList.progressDialog.dismissIfShowing();
        DimenUtils.showToast(R.string.OnDemandSuccessful);
        mediaList.adapter.setSelectedPosition(position);
        StatusCache.getInstance().setTime(mediaItem.mediaId);
        // Posted after the local state updates, carrying the list's album id alongside the media
        // id; the collection-list version posts no such event.
        EventPoster.post(new EventPoster.IdPair(mediaList.albumId, mediaItem.mediaId));
    }

    @Override
    public void onErrorCode(int code) {
        mediaList.progressDialog.dismissIfShowing();
        // 6001 or 2111 show device-offline, 2126 or 2127 go to ErrorMessages, and anything else
        // shows the generic failure toast.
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
