/*
 * Handles one page of the recent-download list: on page 1 the old items are cleared, a non-empty
 * reply is converted, appended and advances page, and both success and error end the
 * pull-to-refresh and report the load result.
 */
package com.nd.hellotoy.fragment.square;

import com.nd.famlink.R;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.hellotoy.view.square.SquareCommon3Item;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

import java.util.ArrayList;
import java.util.List;

class RecentDownloadMediasCallback extends ResultAdapter<List<MsgEntity.ThirdMediaAlbum>> {

    final FragRecentDownloadMedias medias;

    RecentDownloadMediasCallback(FragRecentDownloadMedias medias) {
        this.medias = medias;
    }

    @Override
    public void onSuccess(List<MsgEntity.ThirdMediaAlbum> data) {
        if (medias.page == 1) {
            medias.items.clear();
        }
        // hasMore is cleared first and set again only for a non-empty reply, so an empty page
        // leaves it false.
        medias.hasMore = false;
        if (data != null && data.size() > 0) {
            // Starting at page 1, two non-empty replies move page to 3; an empty third reply then
            // reaches the no-more-data toast, since page is no longer 1.
            medias.page ++ ;
            medias.hasMore = true;
            List<com.nd.entity.MediaItem> items = new ArrayList<com.nd.entity.MediaItem>();
            for (MsgEntity.ThirdMediaAlbum item : data) {
                items.add(SquareCommon3Item.convertThirdMediaAlbumToEntity(item));
            }
            medias.addItems(items);
        }
        else {
            if (medias.page == 1) {
                // On the first page the items were just cleared, so the list is redrawn empty
                // instead of toasting.
                medias.refreshList();
            }
            else {
                DimenUtils.showToast(R.string.no_more_data);
            }
        }

        medias.showLoadResult(true);
        medias.listView.onRefreshComplete();
    }

    @Override
    public void onErrorCode(int errorCode) {
        DimenUtils.showToast(R.string.refresh_fail);
        medias.listView.onRefreshComplete();
        medias.showLoadResult(false);
    }
}
