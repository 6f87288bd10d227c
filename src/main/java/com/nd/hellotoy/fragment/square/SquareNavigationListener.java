/*
 * Opens a sub-screen for the chosen square section by fragment class, without arguments: type 0
 * opens collected media, 1 recent downloads and 2 recent plays; any other type does nothing.
 */
package com.nd.hellotoy.fragment.square;

import com.nd.hellotoy.view.square.SquareCommon3Item;

class SquareNavigationListener implements SquareCommon3Item.TypeClickListener {

    final FragSquareCommon common;

    SquareNavigationListener(FragSquareCommon common) {
        this.common = common;
    }

    @Override
    public void onTypeSelected(int type) {
        if (type == 0) {
            common.startFragment(FragCollectMedias.class);
        }
        else if (type == 1) {
            common.startFragment(FragRecentDownloadMedias.class);
        }
        else if (type == 2) {
            common.startFragment(FragRecentPlay.class);
        }
    }
}
