/*
 * Applies a bus count event to the download page on the main thread. It scans the album list for
 * the entry whose albumId equals the event id. Only when that entry is an AlbumDownload does it
 * store the new count and push the whole list back into the album row.
 */
package com.nd.hellotoy.fragment.square;

import com.nd.hellotoy.event.BusEventListener;
import com.nd.hellotoy.event.Events;
import com.nd.toy.api.MsgEntity;

class AlbumCountUpdateListener implements BusEventListener.MainThreadListener<Events.CountEvent> {
    final FragDownloadToToy toy;

    AlbumCountUpdateListener(FragDownloadToToy toy) {
        this.toy = toy;
    }

    @Override
    public void onEventMainThread(Events.CountEvent event) {
        int i = 0;

        while (i < toy.albumList.size()) {
            if (toy.albumList.get(i).albumId != event.id) {
                i++;
            } else {
                if (toy.albumList.get(i) instanceof MsgEntity.AlbumDownload) {
                    ((MsgEntity.AlbumDownload) toy.albumList.get(i)).count = event.count;
                    toy.albumItem.setEntities(toy.albumList);
                }

                // The scan stops at the first matching id, even when that entry is not an
                // AlbumDownload and nothing was updated.
                break;
            }
        }
    }

}
