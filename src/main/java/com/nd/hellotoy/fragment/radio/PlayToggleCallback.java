/*
 * Player callback tied to one program and its row index, which keeps the album list's playing
 * markers in step with playback.
 */
package com.nd.hellotoy.fragment.radio;

import com.nd.hellotoy.bs.process.VoicePlayer.PlayCallback;
import com.nd.toy.api.MsgEntity.FmProgram;

class PlayToggleCallback implements PlayCallback {

    final PlayToggleClick outer;
    final FmProgram item;
    final int position;

    PlayToggleCallback(PlayToggleClick outer, FmProgram item, int position) {
        this.outer = outer;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onStart() {
        // When playback starts, this program's mediaId and row become the current ones and the
        // list redraws.
        outer.list.playingAlbumId = item.mediaId;
        outer.list.playingIndex = position;
        outer.list.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFinish() {
        // When playback finishes, the markers reset to 0 and -1, so no row is shown as playing.
        outer.list.playingAlbumId = 0;
        outer.list.playingIndex = -1;
        outer.list.adapter.notifyDataSetChanged();
    }
}
