/*
 * Fills the square page's recent row from recently played media, converting each entry to a
 * MediaItem; a null or empty reply hides the row, and an error leaves it unchanged.
 */
package com.nd.hellotoy.fragment.square;

import android.view.View;

import com.nd.hellotoy.view.square.SquareCommon3Item;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

import java.util.ArrayList;
import java.util.List;

class RecentPlayListCallback extends ResultAdapter<List<MsgEntity.MediaInfo>> {

    final FragSquareCommon common;

    RecentPlayListCallback(FragSquareCommon common) {
        this.common = common;
    }

    @Override
    public void onSuccess(List<MsgEntity.MediaInfo> data) {
        if (data != null && data.size() > 0) {
            List<com.nd.entity.MediaItem> items = new ArrayList<com.nd.entity.MediaItem>();
            for (MsgEntity.MediaInfo item : data) {
                items.add(SquareCommon3Item.convertMediaInfoToEntity(item));
            }
            // XimaRecentPlayCallback does the same conversion for the other square screen but
            // leaves its row alone when the reply is empty.
            common.recentItem.setEntities(items);
            common.recentItem.setVisibility(View.VISIBLE);
        }
        else {
            common.recentItem.setVisibility(View.GONE);
        }
    }

    @Override
    public void onErrorCode(int errorCode) {

    }
}
