/*
 * Refreshes the combined search views once the track cleanup started by SearchTrackCallback
 * completes, reaching the fragment through that callback.
 */
package com.nd.hellotoy.fragment.ximalaya;

import com.nd.hellotoy.bs.process.ToyMediaActions;

class SearchTrackDoneCallback implements ToyMediaActions.DoneCallback {

    final SearchTrackCallback searchTask;

    SearchTrackDoneCallback(SearchTrackCallback searchTrackCallback) {
        searchTask = searchTrackCallback;
    }

    @Override
    public void onDone() {
        searchTask.media.refreshViews();
    }

}
