/*
 * Forwards each RefreshEvent, delivered on the main thread, to FragMusicSquare.rebuildPages, which
 * rebuilds the tabs only when the bound-toy state changed.
 */
package com.nd.hellotoy.fragment;

import com.nd.hellotoy.event.BusEventListener;
import com.nd.hellotoy.event.Events;

class SquareRefreshListener implements BusEventListener.MainThreadListener<Events.RefreshEvent> {

    final FragMusicSquare musicSquare;

    SquareRefreshListener(FragMusicSquare square) {
        musicSquare = square;
    }

    @Override
    public void onEventMainThread(Events.RefreshEvent event) {
        musicSquare.rebuildPages();
    }
}
