/*
 * Drives the volume slider on the settings screen. While the slider moves it only updates the
 * percent label; for example, progress 40 shows 40%. On release it tracks a voice_change event and
 * sends the released progress under the volume key.
 */
package com.nd.hellotoy.fragment.toy;

import android.widget.SeekBar;

import com.nd.hellotoy.EventTracker;

class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {

    final FragToyChangeSetting ctrl;

    VolumeSeekListener(FragToyChangeSetting ctrl) {
        this.ctrl = ctrl;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        // 音量调整提示语
        ctrl.volumeValueText.setText(progress + "%");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Sending only on release gives one request per drag instead of one per progress step.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // 事件统计
        EventTracker.trackEvent(ctrl.activity, "voice_change");

        // 上报
        ctrl.sendSetting(ctrl.toyId, "volume", seekBar.getProgress());
    }
}
