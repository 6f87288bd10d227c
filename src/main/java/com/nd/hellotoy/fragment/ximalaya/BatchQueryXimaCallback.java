/*
 * Converts the queried tracks into MediaMsgItem entries for the owner's album and appends only
 * those whose download field is 1 to the owner's items. Success then notifies the owner and marks
 * the load as successful; an error shows a query-failed toast and marks it failed.
 */
package com.nd.hellotoy.fragment.ximalaya;

import com.nd.famlink.R;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.entity.MediaMsgItem;
import com.nd.hellotoy.fragment.ximalaya.util.MediaConverter;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.media.album.MediaListRequest;

import java.util.List;

class BatchQueryXimaCallback implements MediaListRequest.MediaListCallback {
    final FragBatchPlayXima owner;

    BatchQueryXimaCallback(FragBatchPlayXima xima) {
        owner = xima;
    }

    @Override
    public void onError(String msg, int code) {
        DimenUtils.showToast(R.string.queryFail);
        owner.showLoadResult(false);
    }

    @Override
    public void onSuccess(List<MsgEntity.ThirdMediaInfo> tracks) {
        List<MediaMsgItem> items = MediaConverter.toEntityListFromMessages(tracks, owner.albumInfo);
        if (items != null) {
            for (MediaMsgItem item : items) {
                if(item.download==1){
                    owner.items.add(item);
                }
            }
        }
        owner.onDataChanged();
        owner.showLoadResult(true);
    }
}
