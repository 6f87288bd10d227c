/*
 * Redraws the track search result list once the track cleanup started by TrackSearchPageCallback
 * reports that it is done, reaching the list adapter through that callback's fragment.
 */
package com.nd.hellotoy.fragment.ximalaya;

import com.nd.hellotoy.bs.process.ToyMediaActions;

class AdapterRefreshCallback implements ToyMediaActions.DoneCallback {

    final TrackSearchPageCallback owner;

    AdapterRefreshCallback(TrackSearchPageCallback trackSearchPageCallback) {
        owner = trackSearchPageCallback;
    }

    @Override
    public void onDone() {
        owner.fragment.adapter.notifyDataSetChanged();
    }

}
