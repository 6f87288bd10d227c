/*
 * Converts recently played media into MediaItems for the recent row of the FragXimaSquareCommon
 * screen and shows it. A null, empty or failed reply leaves the row as it was, unlike
 * RecentPlayListCallback, which hides its row when the reply is empty.
 */
package com.nd.hellotoy.fragment.square;

import android.view.View;

import com.nd.hellotoy.view.square.SquareCommon3Item;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

import java.util.ArrayList;
import java.util.List;

class XimaRecentPlayCallback extends ResultAdapter<List<MsgEntity.MediaInfo>> {

    final FragXimaSquareCommon common;

    XimaRecentPlayCallback(FragXimaSquareCommon common) {
        this.common = common;
    }

    @Override
    public void onSuccess(List<MsgEntity.MediaInfo> data) {
        if (data != null && data.size() > 0) {
            List<com.nd.entity.MediaItem> items = new ArrayList<com.nd.entity.MediaItem>();
            for (MsgEntity.MediaInfo item : data) {
                items.add(SquareCommon3Item.convertMediaInfoToEntity(item));
            }
            common.recentItem.setEntities(items);
            common.recentItem.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onErrorCode(int errorCode) {

    }
}
