/*
 * Appends a reply of recently played media to the recent-play screen, then hands the converted
 * items to fetchMediaDetails; errors hide loading, mark the load failed and show ErrorMessages'
 * text for the code.
 */
package com.nd.hellotoy.fragment.square;

import com.nd.hellotoy.view.square.SquareCommon3Item;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;

import java.util.ArrayList;
import java.util.List;

class RecentPlayCallback extends ResultAdapter<List<MsgEntity.MediaInfo>> {

    final FragRecentPlay play;

    RecentPlayCallback(FragRecentPlay play) {
        this.play = play;
    }

    @Override
    public void onSuccess(List<MsgEntity.MediaInfo> data) {
        play.showLoadResult(true);
        play.hideLoading();
        if (data == null || data.size() == 0) {
            // hasMore reflects only whether this reply held data; no page counter is advanced and
            // nothing is cleared before appending, unlike RecentDownloadMediasCallback.
            play.hasMore = false;
        } else {
            play.hasMore = true;
            List<com.nd.entity.MediaItem> items = new ArrayList<com.nd.entity.MediaItem>();
            for (MsgEntity.MediaInfo item : data) {
                items.add(SquareCommon3Item.convertMediaInfoToEntity(item));
            }
            play.addItems(items);

            // fetchMediaDetails receives the same list that was just passed to addItems.
            play.fetchMediaDetails(items);
        }
        play.listView.onRefreshComplete();
    }

    @Override
    public void onErrorCode(int errorCode) {
        play.hideLoading();
        play.showLoadResult(false);
        ErrorMessages.showError(errorCode);
        play.listView.onRefreshComplete();
    }
}
