/*
 * Loads one page of lost media into the fragment's list, converting each MediaDetail into a
 * MediaItem2 with its id, name and url, and advances the page counter for the next load.
 */
package com.nd.hellotoy.fragment.album;

import com.nd.entity.MediaItem2;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

import java.util.ArrayList;

class LostedMediaLoadCallback extends ResultAdapter<ArrayList<MsgEntity.MediaDetail>> {
    final FragLostedMedia media;

    LostedMediaLoadCallback(FragLostedMedia media) {
        this.media = media;
    }

    @Override
    public void onSuccess(ArrayList<MsgEntity.MediaDetail> result) {
        media.listView.onRefreshComplete();
        // Page 1 is a fresh load, so previous items are dropped before the new ones are added.
        if (media.page == 1) {
            media.items.clear();
            media.adapter.notifyDataSetChanged();
        }
        if ((result != null) && (result.size() > 0)) {
            for (MsgEntity.MediaDetail m : result) {
                MediaItem2 item = new MediaItem2();
                item.mediaId = m.mediaId;
                item.name = m.name;
                item.url = m.url;

                media.items.add(item);
            }
            media.adapter.notifyDataSetChanged();
        } else {
            // A null or empty page ends paging; MediaLoadMoreListener then stops calling loadPage.
            media.hasMore = false;
        }

        // Incremented on success even for an empty page, e.g. page 1 becomes 2; on an error code
        // the counter is left as is.
        media.page += 1;
    }

    @Override
    public void onErrorCode(int code) {
        media.listView.onRefreshComplete();
    }

}
