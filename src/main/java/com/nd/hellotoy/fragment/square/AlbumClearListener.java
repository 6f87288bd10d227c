/*
 * Handles a bus clear event on the main thread for the custom album page. It empties the
 * fragment's song list and redraws the adapter before resetting the online page counter to 1 and
 * requesting songs again.
 */
package com.nd.hellotoy.fragment.square;

import com.nd.hellotoy.event.BusEventListener;
import com.nd.hellotoy.event.Events;

class AlbumClearListener implements BusEventListener.MainThreadListener<Events.ClearEvent> {
    final FragCustomAlbumMediaList owner;

    AlbumClearListener(FragCustomAlbumMediaList album) {
        owner = album;
    }

    // Reloads the album's media list from the first page.
    @Override
    public void onEventMainThread(Events.ClearEvent event) {
        owner.songs.clear();
        owner.adapter.notifyDataSetChanged();
        owner.onlinePage = 1;
        owner.loadOnlineSongs();
    }
}
