/*
 * Redraws the search screen once ToyMediaActions.pushTracks reports done. It reaches the screen
 * through the owner of the RecommendCallback that started the push.
 */
package com.nd.hellotoy.fragment.ximalaya;

import com.nd.hellotoy.bs.process.ToyMediaActions;

class RecommendDoneCallback implements ToyMediaActions.DoneCallback {
    final RecommendCallback callback;

    RecommendDoneCallback(RecommendCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDone() {
        this.callback.owner.refreshViews();
    }
}
