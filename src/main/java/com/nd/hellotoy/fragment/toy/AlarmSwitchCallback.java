/*
 * Handles only the error answer of an on/off change; on success the alarm and its switch keep
 * their current state.
 */
package com.nd.hellotoy.fragment.toy;

import com.nd.famlink.R;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

/**
 * Result of turning an alarm on or off; a refused change puts the switch back.
 */
class AlarmSwitchCallback extends ResultAdapter<String> {

    final FragToyAlarmList fragment;
    final MsgEntity.AlarmRecord alarm;

    AlarmSwitchCallback(FragToyAlarmList fragment, MsgEntity.AlarmRecord alarm) {
        this.fragment = fragment;
        this.alarm = alarm;
    }

    @Override
    public void onErrorCode(int code) {
        // Flips enable back: an alarm at 1 becomes 0 and any other value becomes 1, and redrawing
        // the list moves the switch to match.
        alarm.enable = alarm.enable == 1 ? 0 : 1;
        fragment.adapter.notifyDataSetChanged();
        ToastUtil.showMessageRes(R.string.SetFailure);
    }
}
