/*
 * Plays a greeting when its row content is clicked. The row position comes from the view's Integer
 * tag. Any current playback clears playingPosition and redraws the list, and a greeting with a
 * non-empty URL is played with ItemSelectCallback.
 */
package com.nd.hellotoy.fragment.greeting;

import android.text.TextUtils;
import android.view.View;

import com.nd.hellotoy.bs.process.VoicePlayer;
import com.nd.toy.api.MsgEntity;

class ShareClickListener implements View.OnClickListener {

    final FragGreetingSend sender;

    ShareClickListener(FragGreetingSend sender) {
        this.sender = sender;
    }

    @Override
    public void onClick(View v) {
        int pos = (Integer) v.getTag();
        MsgEntity.Greeting greeting = sender.greetings.get(pos);
        if (VoicePlayer.isPlaying()) {
            sender.playingPosition = -1;
            sender.sendAdapter.notifyDataSetChanged();
        }
        if (greeting != null && !TextUtils.isEmpty(greeting.url)) {
            VoicePlayer.playUrl(greeting.url, new ItemSelectCallback(this, pos));
        }
    }
}
