/*
 * Plays the voice of a received greeting when its play button is clicked. It locates the item by
 * the position in the view's tag and passes a ReceivePlayCallback that tracks the playing row.
 */
package com.nd.hellotoy.fragment.greeting;

import android.text.TextUtils;
import android.view.View;

import com.nd.hellotoy.bs.process.VoicePlayer;
import com.nd.toy.api.MsgEntity;

class ReceivePlayClickListener implements View.OnClickListener {

    final FragGreetingReceive fragment;

    ReceivePlayClickListener(FragGreetingReceive fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        final int position = (Integer) view.getTag();
        final MsgEntity.Greeting item = fragment.greetings.get(position);

        // If something is already playing, the playing marker is cleared first, so no row stays
        // marked while the new clip starts.
        if (VoicePlayer.isPlaying()) {

            fragment.playingPosition = -1;
            fragment.receiveAdapter.notifyDataSetChanged();

        }

        // A null item or empty url plays nothing, though a marker cleared above stays cleared.
        if (item != null && !TextUtils.isEmpty(item.url)) {
            VoicePlayer.playUrl(item.url, new ReceivePlayCallback(this, position));
        }

    }

}
