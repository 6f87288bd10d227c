/*
 * Copies a toggle's checked state into the fragment's alarmEntity.enable, stored as 1 when checked
 * and 0 when unchecked.
 */
package com.nd.hellotoy.fragment.toy;

import android.widget.CompoundButton;

/**
 * 添加闹钟--勾选状态监听
 */
class AlarmCheckListener implements CompoundButton.OnCheckedChangeListener
{
    final FragToyAlarmAdd  fragment;

    AlarmCheckListener(FragToyAlarmAdd xxx) {
        fragment = xxx;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        fragment.alarmEntity.enable = isChecked ? 1 : 0;
    }
}
