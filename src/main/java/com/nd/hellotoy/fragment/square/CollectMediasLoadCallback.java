/*
 * Receives one page of collected media for FragCollectMedias and updates hasMore and page, which
 * decide whether the next pull loads more.
 */
package com.nd.hellotoy.fragment.square;

import com.nd.famlink.R;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.cy.widgetlibrary.utils.DimenUtils;

import java.util.ArrayList;

class CollectMediasLoadCallback extends ResultAdapter<ArrayList<MsgEntity.DownloadMedia>> {
    final FragCollectMedias medias;

    CollectMediasLoadCallback(FragCollectMedias medias) {
        this.medias = medias;
    }

    @Override
    public void onSuccess(ArrayList<MsgEntity.DownloadMedia> newMedias) {
        // The refresh ends before the result is inspected, so the spinner stops even for a null or
        // empty page.
        medias.listView.onRefreshComplete();
        // An empty result ends paging; the no_more_data toast is skipped on page 1.
        if (newMedias == null || newMedias.size() == 0) {
            medias.hasMore = false;
            if (medias.page != 1) {
                DimenUtils.showToast(R.string.no_more_data);
            }
        } else {
            medias.hasMore = true;
            // page moves forward only on a non-empty result; for example, page 1 with items makes
            // the next load ask for page 2.
            medias.page++;

            // The page goes to saveMediaList rather than being added to items here.
            medias.saveMediaList(newMedias);
        }
    }

    @Override
    public void onErrorCode(int errorCode) {
        DimenUtils.showToast(R.string.refresh_fail);
        medias.listView.onRefreshComplete();
    }
}
