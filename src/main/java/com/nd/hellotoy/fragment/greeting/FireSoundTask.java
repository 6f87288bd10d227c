/*
 * Delayed task that plays the fire sound resource through the shared AudioPlayer2 instance when
 * run.
 */
package com.nd.hellotoy.fragment.greeting;

import com.nd.famlink.R;
import com.nd.hellotoy.utils.binding.AudioPlayer2;

class FireSoundTask implements Runnable {

    final FadeAnimationListener listener;

    FireSoundTask(FadeAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {

        // Any exception from getting the player or starting playback is caught and dropped, so it
        // never reaches whatever runs this task.
        try {
            AudioPlayer2.getInstance().playMusic(R.raw.fire);
        }
        catch (Exception e) {}

    }

}
