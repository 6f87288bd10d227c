/*
 * Merges one page of remote album counts into FragLocalAlbumList and maintains the page and
 * hasMore fields that LocalAlbumRefreshListener reads to decide whether to load more.
 */
package com.nd.hellotoy.fragment.square;

import java.util.ArrayList;
import java.util.Iterator;

import com.nd.famlink.R;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.base.ResourceUtils;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

class LocalAlbumListCallback extends ResultAdapter<ArrayList<MsgEntity.AlbumCount>> {
    final FragLocalAlbumList list;

    LocalAlbumListCallback(FragLocalAlbumList list) {
        this.list = list;
    }

    @Override
    public void onSuccess(ArrayList<MsgEntity.AlbumCount> arrayList) {
        // An empty reply ends paging. The toast shows only past page 1, so an empty first load is
        // silent.
        if (arrayList == null || arrayList.size() == 0) {
            this.list.hasMore = false;
            if (this.list.page > 1) {
                DimenUtils.showToast(R.string.no_more_data);
            }
        } else {
            this.list.hasMore = true;
            // page advances once per non-empty reply, e.g. from 1 to 2.
            this.list.page++;
            Iterator<MsgEntity.AlbumCount> it = arrayList.iterator();
            while (it.hasNext()) {
                MsgEntity.AlbumCount item = it.next();
                // Albums already present are skipped, so pages that overlap add no duplicate rows.
                if (!this.list.albums.contains(item)) {
                    this.list.albums.add(item);
                }
            }
            ((android.widget.BaseAdapter) this.list.listAdapter).notifyDataSetChanged();
        }
        // The indicator stops on success and on errors.
        ResourceUtils.postDelayed(new StopLocalAlbumRefreshRunnable(this), 200L);
    }

    @Override
    public void onErrorCode(int errorCode) {
        // Errors leave page and hasMore unchanged, so the next pull asks for the same page again.
        ResourceUtils.postDelayed(new StopLocalAlbumRefreshRunnable(this), 200L);
    }
}
