/*
 * Play callback for the media item reached through a LostedMediaClickListener. On start it calls
 * the item's inflateLayout and shows the pause icon. On finish it stops the item's play animation
 * and restores the play icon.
 */
package com.nd.hellotoy.view.content;

import com.nd.famlink.R;
import com.nd.hellotoy.bs.process.VoicePlayer;

/**
 * 播放状态监听
 */
class ItemPlayStateListener implements VoicePlayer.PlayCallback {
    final LostedMediaClickListener owner;

    ItemPlayStateListener(LostedMediaClickListener param) {
        this.owner = param;
    }

    @Override
    public void onStart() {
        owner.media.inflateLayout();
        owner.media.playIcon.setImageResource(R.drawable.ext_pasue_normal);
    }

    @Override
    public void onFinish() {
        owner.media.stopPlayAnimation();
        owner.media.playIcon.setImageResource(R.drawable.ext_play);
    }
}
