/*
 * Item-action callback that, when performed, turns the detail title bar's right text into a
 * downloading label. A tap on that label opens the downloaded-media screen.
 */
package com.nd.hellotoy.fragment.local;

import com.nd.hellotoy.view.CommonMediaItemView;

class DownloadingItemConfig extends CommonMediaItemView.ItemActionCallback
{
    final FragLocalAlbumDetail detail;


    DownloadingItemConfig(FragLocalAlbumDetail detail)
    {
        this.detail = detail;
    }


    @Override
    public void perform()
    {
        // 下载中
        detail.titleView.setTxtRightText("下载中");
        detail.titleView.setTxtRightClickListener(new DownloadedOpenClickListener(this));
        // 0xffff0000 is opaque red in ARGB.
        detail.titleView.getTxtRight().setTextColor(0xffff0000);
    }
}
