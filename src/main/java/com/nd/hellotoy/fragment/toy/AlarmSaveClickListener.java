/*
 * Click handler that saves the night-mode settings of a FragToyNightMode, passing its device id
 * and its current period, formatted by BsToy.Alarm.formatPeriod, to saveNightMode.
 */
package com.nd.hellotoy.fragment.toy;

import android.view.View;

import com.nd.hellotoy.bs.toy.BsToy;

class AlarmSaveClickListener implements View.OnClickListener {
    FragToyNightMode fragment;
    AlarmSaveClickListener(FragToyNightMode fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.saveNightMode(fragment.deviceId, BsToy.Alarm.formatPeriod(fragment.period));
    }
}
