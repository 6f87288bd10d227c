/*
 * Toggles preview playback for a row in the track search list. The row index comes from the view's
 * tag, and fragment.totalCount holds the index of the playing row, or -1 when none is playing.
 */
package com.nd.hellotoy.fragment.ximalaya;

import android.text.TextUtils;
import android.view.View;

import com.nd.hellotoy.bs.process.VoicePlayer;
import com.nd.hellotoy.utils.binding.ClickThrottle;
import com.nd.toy.api.MsgEntity;

class PlayToggleClickListener implements View.OnClickListener {

    final FragXimaSearchMediaList fragment;

    PlayToggleClickListener(FragXimaSearchMediaList fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat clicks are dropped before any state changes.
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        int position = (Integer) view.getTag();
        // clicking the item that is playing stops it
        if (fragment.totalCount == position && VoicePlayer.isPlaying()) {
            fragment.totalCount = -1;
            fragment.adapter.notifyDataSetChanged();
            VoicePlayer.stop();
            return;
        }
        com.nd.widgetres.model.MediaInfo media = fragment.tracks.get(position);
        // A track without a play URL is skipped, and the mark stays where it was.
        if (media != null && !TextUtils.isEmpty(media.playUrl)) {
            // Any current playback is stopped before the new URL starts.
            VoicePlayer.stop();
            VoicePlayer.playUrl(media.playUrl,
                    new PlayStateCallback(this));
            fragment.totalCount = position;
            fragment.adapter.notifyDataSetChanged();
        }
    }

}
