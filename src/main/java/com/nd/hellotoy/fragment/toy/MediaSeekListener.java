package com.nd.hellotoy.fragment.toy;

import android.widget.SeekBar;

class MediaSeekListener implements SeekBar.OnSeekBarChangeListener {

    final FragToyModePlayMedia ctrl;

    MediaSeekListener(FragToyModePlayMedia ctrl) {
        this.ctrl = ctrl;
    }

    /**
     * The volume is sent only while sendProgressChange is true. The else branch sets the flag to
     * false when it is already false.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (ctrl.sendProgressChange) {
            ctrl.setVolume(seekBar.getProgress());
        } else {
            ctrl.sendProgressChange = false;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {

    }
}
