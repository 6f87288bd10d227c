/*
 * Forwards the seek bar's final position to VolumeControl.setVolume for one toy; intermediate
 * progress changes are ignored, so one request goes out per drag.
 */
package com.nd.hellotoy.bs.toy;

import android.widget.SeekBar;

final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {

    final long toyId;

    VolumeSeekListener(long toyId) {
        this.toyId = toyId;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Read on release rather than during the drag.
        final int progress = seekBar.getProgress();
        VolumeControl.setVolume(toyId, progress);
    }
}
