/*
 * Opens the album ranking list from a recommendation section's more button. The view's tag must be
 * a TagItem, and its name becomes the list argument.
 */
package com.nd.hellotoy.fragment.ximalaya;

import com.nd.hellotoy.view.square.XimaRecommendView;

class RecommendItemClickListener implements XimaRecommendView.XimaRecommendViewMoreListener {

    final FragXimalaya fragment;

    RecommendItemClickListener(FragXimalaya fragXimalaya) {
        fragment = fragXimalaya;
    }

    @Override
    public void onMoreClick(XimaRecommendView view) {
        FragXimalaya.TagItem item = (FragXimalaya.TagItem) view.getTag();
        fragment.startFragment(FragXimaAlbumRankList.class, FragXimaAlbumRankList.newArguments(item.name));
    }

}
