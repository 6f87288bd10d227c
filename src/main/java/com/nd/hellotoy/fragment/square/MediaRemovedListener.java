/*
 * Removes the first item in the downloading list whose mediaId equals range.low, then refreshes
 * the list. If no item matches, nothing changes.
 */
package com.nd.hellotoy.fragment.square;

import com.nd.hellotoy.event.BusEventListener;
import com.nd.hellotoy.fragment.base.FragMediaListPage;

class MediaRemovedListener implements BusEventListener.MainThreadListener<FragMediaListPage.LongRange> {
    final FragDownloadingMedias owner;

    MediaRemovedListener(FragDownloadingMedias medias) {
        this.owner = medias;
    }

    @Override
    public void onEventMainThread(FragMediaListPage.LongRange range) {
        int i = 0;
        while (i < owner.items.size()) {
            if (owner.items.get(i).mediaId != range.low) {
                ++i;
            } else {
                owner.items.remove(i);
                owner.refreshList();
                // Stopping right after the removal keeps the scan from continuing over the shifted
                // indexes.
                break;
            }
        }
    }

}
