/*
 * Previews a search result's audio inside the app. Tapping the row that is playing stops it and
 * clears the highlight. Tapping another row that has a url stops any current sound, plays that url
 * and marks the row as selected. PlayStateCallback clears the mark when playback ends.
 */
package com.nd.hellotoy.fragment.album;

import android.text.TextUtils;
import android.view.View;

import com.nd.hellotoy.bs.process.VoicePlayer;
import com.nd.hellotoy.utils.binding.ClickThrottle;
import com.nd.toy.api.MsgEntity;

class MusicItemClickListener implements View.OnClickListener {
    final FragSearchMedia fragment;

    MusicItemClickListener(FragSearchMedia fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (ClickThrottle.isRapidClick()) {
            return;
        }

        int position = (Integer) view.getTag();

        // Both checks are needed: if the selected row's sound has already finished, the tap falls
        // to the else branch and replays it.
        if (fragment.selectedPosition == position && VoicePlayer.isPlaying()) {
            fragment.selectedPosition = -1;
            fragment.resultAdapter.notifyDataSetChanged();

            VoicePlayer.stop();
        } else {
            MsgEntity.MediaDetail item = fragment.results.get(position);
            // Entries without a url are ignored and the selection stays as it was.
            if (item != null && !TextUtils.isEmpty(item.url)) {
                // Stopping first keeps a single stream playing.
                VoicePlayer.stop();
                VoicePlayer.playUrl(item.url, new PlayStateCallback(this));

                fragment.selectedPosition = position;
                fragment.resultAdapter.notifyDataSetChanged();
            }
        }
    }
}
