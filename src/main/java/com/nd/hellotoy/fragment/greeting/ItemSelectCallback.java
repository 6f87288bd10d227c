/*
 * Playback callback for one row of the sent-greetings list. While the voice plays, the sender's
 * playingPosition marks that row, and the adapter is redrawn on start and finish so rows can show
 * their playing state.
 */
package com.nd.hellotoy.fragment.greeting;

import com.nd.hellotoy.bs.process.VoicePlayer;

class ItemSelectCallback implements VoicePlayer.PlayCallback {

    final ShareClickListener holder;

    final int position;

    ItemSelectCallback(ShareClickListener holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onStart() {

        holder.sender.playingPosition = position;
        holder.sender.sendAdapter.notifyDataSetChanged();

    }

    @Override
    public void onFinish() {

        // -1 matches no row, so after finishing no item is marked as playing.
        holder.sender.playingPosition = -1;
        holder.sender.sendAdapter.notifyDataSetChanged();

    }

}
