/*
 * Fills one recommendation section with the albums returned for a tag, then attaches the
 * fragment's shared item and more-button listeners to it.
 */
package com.nd.hellotoy.fragment.ximalaya;

import com.nd.hellotoy.view.square.XimaRecommendView;
import com.nd.toy.api.MsgEntity;
import com.nd.widgetres.XimalayaApi.ResultCallback;

import java.util.List;

class RecommendListCallback extends ResultCallback<List<MsgEntity.AlbumCount>> {

    final FragXimalaya fragment;
    final FragXimalaya.TagItem item;

    RecommendListCallback(FragXimalaya fragXimalaya, FragXimalaya.TagItem rankItem) {
        fragment = fragXimalaya;
        item = rankItem;
    }

    @Override
    public void onResult(List<MsgEntity.AlbumCount> data) {
        // rank is 1-based: rank 1 selects recommendViews index 0, and rank 3 selects index 2.
        XimaRecommendView xrv = fragment.recommendViews.get(item.rank - 1);
        xrv.setItems(data);
        xrv.setOnItemClickListener(fragment.recmdListener);
        xrv.setRightMoreClickListener(fragment.recommendListener);
    }

    @Override
    public void onFailure(int status, String message) {
    }

}
