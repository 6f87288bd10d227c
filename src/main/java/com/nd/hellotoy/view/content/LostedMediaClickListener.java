/*
 * On tap, plays the entity's clip by id and url through VoicePlayer with an ItemPlayStateListener;
 * taps are ignored while the entity is null.
 */
package com.nd.hellotoy.view.content;

import android.view.View;

import com.nd.hellotoy.bs.process.VoicePlayer;

 class LostedMediaClickListener implements View.OnClickListener{
    final ItemLostedMedia media;
    LostedMediaClickListener(ItemLostedMedia media) {
        this.media = media;
    }
    @Override
    public void onClick(View v) {
        if (media.entity != null) {
            VoicePlayer.playById(media.entity.mediaId, media.entity.url, new ItemPlayStateListener(this));
        }
    }
}
