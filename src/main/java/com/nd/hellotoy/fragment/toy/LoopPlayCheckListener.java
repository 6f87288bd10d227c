/*
 * Turns the loop-play switch on the settings screen into a device setting. A checked switch
 * becomes 1 and an unchecked one 0, and the value is stored in chosenLoop. The change is tracked
 * as a loop_change event and then sent for the current toy under the loopPlay key.
 */
package com.nd.hellotoy.fragment.toy;

import android.widget.CompoundButton;

import com.nd.hellotoy.EventTracker;

class LoopPlayCheckListener implements CompoundButton.OnCheckedChangeListener {

    final FragToyChangeSetting ctrl;

    LoopPlayCheckListener(FragToyChangeSetting ctrl) {
        this.ctrl = ctrl;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        ctrl.chosenLoop = isChecked ? 1 : 0;

        // 事件统计
        EventTracker.trackEvent(ctrl.activity, "loop_change");

        // 上报设备
        ctrl.sendSetting(ctrl.toyId, "loopPlay", ctrl.chosenLoop);
    }
}
