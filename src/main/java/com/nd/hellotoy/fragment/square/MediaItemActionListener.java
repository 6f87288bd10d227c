/*
 * Menu listener for media rows on the FragXimaSquareCommon screen: a more click opens a
 * PopMusicAction titled with the item's name, whose actions go to a PopActionListener that keeps a
 * reference back to this listener.
 */
package com.nd.hellotoy.fragment.square;

import com.nd.entity.MediaItem;
import com.nd.hellotoy.view.CommonMediaItemView;
import com.nd.hellotoy.view.pop.PopMusicAction;

/**
 * Only the more action responds; download and play clicks do nothing.
 */
class MediaItemActionListener implements CommonMediaItemView.MenuListener {

    final FragXimaSquareCommon common;

    MediaItemActionListener(FragXimaSquareCommon common) {
        this.common = common;
    }

    @Override
    public void onDownload(MediaItem item) {
    }

    @Override
    public void onPlay(MediaItem item) {
    }

    @Override
    public void onMore(MediaItem item) {
        PopMusicAction pop = new PopMusicAction(common.activity, item.name, new PopActionListener(this));
        pop.show();
    }
}
