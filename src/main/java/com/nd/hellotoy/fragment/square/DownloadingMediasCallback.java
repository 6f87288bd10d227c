/*
 * Loads one page of downloading media into FragDownloadingMedias, sharing page, items and hasMore
 * with the fragment as paging state. Every outcome ends the pull-to-refresh indicator and reports
 * the load result.
 */
package com.nd.hellotoy.fragment.square;

import java.util.ArrayList;
import java.util.List;

import com.nd.famlink.R;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.entity.MediaItem;
import com.nd.hellotoy.view.square.SquareCommon3Item;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

class DownloadingMediasCallback extends ResultAdapter<List<MsgEntity.ThirdMediaAlbum>> {
    final FragDownloadingMedias medias;

    DownloadingMediasCallback(FragDownloadingMedias medias) {
        this.medias = medias;
    }

    @Override
    public void onSuccess(List<MsgEntity.ThirdMediaAlbum> list) {
        // Page 1 replaces the list; later pages append to it.
        if (this.medias.page == 1) {
            this.medias.items.clear();
        }
        this.medias.hasMore = false;
        if (list != null && list.size() > 0) {
            FragDownloadingMedias fragDownloadingMedias = this.medias;
            // page advances only on a non-empty reply. For example, page 1 with 20 entries becomes
            // page 2 with hasMore true; an empty page 2 then leaves page at 2 with hasMore false.
            fragDownloadingMedias.page++;
            this.medias.hasMore = true;
            List<MediaItem> combines = new ArrayList<>();
            for (MsgEntity.ThirdMediaAlbum itemEntity : list) {
                combines.add(SquareCommon3Item.convertThirdMediaAlbumToEntity(itemEntity));
            }
            this.medias.addItems(combines);
        } else {
            this.medias.refreshList();
            if (this.medias.page == 1) {
                this.medias.refreshList();
            } else {
                // The toast appears only past the first page, so an empty first load shows no
                // message.
                DimenUtils.showToast(R.string.no_more_data);
            }
        }
        this.medias.listView.onRefreshComplete();
        this.medias.showLoadResult(true);
    }

    @Override
    public void onErrorCode(int errorCode) {
        DimenUtils.showToast(R.string.refresh_fail);
        this.medias.listView.onRefreshComplete();
        this.medias.showLoadResult(false);
    }
}
