/*
 * When a page is picked, this leaves downloaded-only mode, unchecks its toggle, sets the page
 * number, starts loading that page and clears the shown list.
 */
package com.nd.hellotoy.fragment.ximalaya;

import com.nd.hellotoy.fragment.base.FragMediaListPage;

class AlbumPageSwitchListener implements FragMediaListPage.OnPageSelectedListener {
    final FragXimaAlbumDetail owner;

    AlbumPageSwitchListener(FragXimaAlbumDetail detail) {
        owner = detail;
    }

    @Override
    public void onPageSelected(int i) {
        owner.downloadOnly = false;
        owner.downloadToggle.setChecked(false);
        owner.page = i;
        owner.loadMediaPage();
        owner.mediaList.clear();
        owner.adapter.notifyDataSetChanged();
    }
}
