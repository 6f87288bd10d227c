/*
 * Clears the playing mark on the search list when preview playback finishes, by setting totalCount
 * back to -1 and redrawing the rows.
 */
package com.nd.hellotoy.fragment.ximalaya;

import com.nd.hellotoy.bs.process.VoicePlayer;

class PlayStateCallback implements VoicePlayer.PlayCallback {

    final PlayToggleClickListener owner;

    PlayStateCallback(PlayToggleClickListener playToggleClickListener) {
        owner = playToggleClickListener;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
        owner.fragment.totalCount = -1;
        owner.fragment.adapter.notifyDataSetChanged();
    }

}
