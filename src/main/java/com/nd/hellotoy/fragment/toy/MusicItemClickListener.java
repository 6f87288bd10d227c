/*
 * Preview click on a music row, which plays the theme's previewUrl through VoicePlayer.
 */
package com.nd.hellotoy.fragment.toy;

import android.view.View;
import android.webkit.URLUtil;

import com.nd.hellotoy.bs.process.VoicePlayer;
import com.nd.hellotoy.utils.binding.ClickThrottle;
import com.nd.toy.api.MsgEntity;

class MusicItemClickListener implements View.OnClickListener {

    final FragToyTipsMusic fragment;

    MusicItemClickListener(FragToyTipsMusic fragToyTipsMusic) {
        this.fragment = fragToyTipsMusic;
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped before any lookup.
        if (ClickThrottle.isRapidClick()) {
            return;
        }

        // The row view's tag must hold its Integer index into musicList. Rows with a null entry or
        // an invalid preview URL are ignored.
        final int position = (Integer) v.getTag();
        final MsgEntity.ThemeInfo music = fragment.musicList.get(position);
        if (music == null || !URLUtil.isValidUrl(music.previewUrl)) {
            return;
        }

        VoicePlayer.getInstance();
        VoicePlayer.playUrl(music.previewUrl, null);
    }
}
