/*
 * Reacts to a media change event for the download page. It always reloads the album row, but
 * reloads the track or downloading row only when that row currently holds an item whose mediaId
 * equals range.low. Each row is reloaded at most once per event.
 */
package com.nd.hellotoy.fragment.square;

import com.nd.hellotoy.event.BusEventListener;
import com.nd.hellotoy.fragment.base.FragMediaListPage;

class MediaRangeChangedListener implements BusEventListener.MainThreadListener<FragMediaListPage.LongRange> {
    final FragDownloadToToy toy;

    MediaRangeChangedListener(FragDownloadToToy toy) {
        this.toy = toy;
    }

    @Override
    public void onEventMainThread(FragMediaListPage.LongRange range) {

        int i = 0;
        toy.loadDownloadedAlbums();

        for (int j = 0; j < toy.downloadedTracks.size(); ++j) {
            if (toy.downloadedTracks.get(j).mediaId == range.low) {
                toy.loadDownloadedTracks();
                break;
            }
        }

        while (i < toy.downloadingTracks.size()) {
            if (toy.downloadingTracks.get(i).mediaId != range.low) {
                ++i;
            } else {
                toy.loadDownloadingTracks();
                break;
            }
        }
    }

}
