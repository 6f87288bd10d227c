/*
 * Click handler that plays the ItemUploadMedia's current local file through VoicePlayer, with
 * UploadPlayStateListener updating the item's icon.
 */
package com.nd.hellotoy.view.content;

import android.view.View;

import com.nd.hellotoy.bs.process.VoicePlayer;

/**
 * 待上传媒体文件播放监听
 */
class UploadMediaClickListener implements View.OnClickListener {
    final ItemUploadMedia media;

    UploadMediaClickListener(ItemUploadMedia param) {
        this.media = param;
    }

    @Override
    public void onClick(View v) {
        // With no current item, the click does nothing.
        if (media.currentItem != null) {
            VoicePlayer.playLocal(media.currentItem.path, new UploadPlayStateListener(this));
        }
    }
}
