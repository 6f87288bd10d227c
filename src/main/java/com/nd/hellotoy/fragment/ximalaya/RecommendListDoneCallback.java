/*
 * Refreshes the recommend list's adapter once ToyMediaActions.pushTracks reports it is done with
 * the pushed tracks.
 */
package com.nd.hellotoy.fragment.ximalaya;

import com.nd.hellotoy.bs.process.ToyMediaActions;

class RecommendListDoneCallback implements ToyMediaActions.DoneCallback {
    final RecommendSearchCallback parent;

    RecommendListDoneCallback(RecommendSearchCallback searchCallback) {
        this.parent = searchCallback;
    }

    @Override
    public void onDone() {
        parent.owner.adapter.notifyDataSetChanged();
    }
}
