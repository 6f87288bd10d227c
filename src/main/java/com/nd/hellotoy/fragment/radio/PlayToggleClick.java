/*
 * Play button handler for album list rows. It reads the row index from the view's tag, then
 * pauses, resumes or starts the program in that row.
 */
package com.nd.hellotoy.fragment.radio;

import android.text.TextUtils;
import android.view.View;

import com.nd.hellotoy.bs.process.VoicePlayer;
import com.nd.toy.api.MsgEntity.FmProgram;

class PlayToggleClick implements View.OnClickListener {

    final FragRadioAlbumList list;

    PlayToggleClick(FragRadioAlbumList list) {
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        // The tag must hold an Integer that is a valid index into albums.
        final int index = (Integer) v.getTag();
        final FmProgram item = list.albums.get(index);
        if (item == null) {
            return;
        }

        // 正在播放则暂停, 同一节目则继续, 否则播放新节目
        if (VoicePlayer.isPlaying()) {
            VoicePlayer.pause();
            list.playingIndex = -1;
            list.adapter.notifyDataSetChanged();
        } else {
            if (item.mediaId == list.playingAlbumId) {
                VoicePlayer.resume();
                list.playingIndex = index;
                list.adapter.notifyDataSetChanged();
            } else {
                // A new program starts only if its url is non-empty, and its callback sets the
                // playing markers once playback begins.
                if (!TextUtils.isEmpty(item.url)) {
                    VoicePlayer.playUrl(item.url, new PlayToggleCallback(this, item, index));
                }
            }
        }
    }
}
