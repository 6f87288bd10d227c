/*
 * Turns the title bar's right-hand text into a red in-progress label whose click opens the
 * downloaded-media screen.
 */
package com.nd.hellotoy.fragment.ximalaya;

import com.nd.hellotoy.view.CommonMediaItemView;

class DownloadButtonInitializer extends CommonMediaItemView.ItemActionCallback {
    final FragXimaAlbumDetail owner;

    DownloadButtonInitializer(FragXimaAlbumDetail detail) {
        owner = detail;
    }

    @Override
    public void perform() {
        owner.titleView.setTxtRightText("下载中");
        // 0xffff0000 is opaque red in ARGB.
        owner.titleView.getTxtRight().setTextColor(0xffff0000);
        owner.titleView.setTxtRightClickListener(new OpenDownloadedClickListener(this));
    }
}
