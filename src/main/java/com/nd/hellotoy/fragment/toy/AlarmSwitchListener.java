/*
 * Bound to one alarm row; every check change of its switch goes to FragToyAlarmList.switchAlarm
 * with that alarm and the new checked state.
 */
package com.nd.hellotoy.fragment.toy;

import android.widget.CompoundButton;

import com.nd.toy.api.MsgEntity;

/**
 * 闹钟列表--开关监听: turns the row's alarm on or off.
 */
class AlarmSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final FragToyAlarmList fragment;
    final MsgEntity.AlarmRecord alarm;

    AlarmSwitchListener(FragToyAlarmList fragment, MsgEntity.AlarmRecord alarm) {
        this.fragment = fragment;
        this.alarm = alarm;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // CompoundButton also calls this when the state changes from code through setChecked, not
        // only on a user tap.
        fragment.switchAlarm(alarm, isChecked);
    }
}
