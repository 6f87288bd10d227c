/*
 * Play callback for an upload media item. On start it calls the item's inflateLayout and shows the
 * pause icon. On finish it stops the item's play animation and puts back the play icon.
 */
package com.nd.hellotoy.view.content;

import com.nd.famlink.R;
import com.nd.hellotoy.bs.process.VoicePlayer;

/**
 * 播放状态变化回调
 */
class UploadPlayStateListener implements VoicePlayer.PlayCallback {
    final UploadMediaClickListener parent;

    UploadPlayStateListener(UploadMediaClickListener param) {
        this.parent = param;
    }

    @Override
    public void onStart() {
        this.parent.media.inflateLayout();
        this.parent.media.playIcon.setImageResource(R.drawable.ext_pasue_normal);
    }

    @Override
    public void onFinish() {
        this.parent.media.stopPlayAnimation();
        this.parent.media.playIcon.setImageResource(R.drawable.ext_play);
    }
}
