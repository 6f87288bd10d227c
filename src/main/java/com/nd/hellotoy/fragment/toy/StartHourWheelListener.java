/*
 * Wheel listener that stores the selected start hour in FragToyNightMode's period, then calls
 * runOnUiThread to refresh the wheels. Values seen while the wheel is still scrolling are ignored.
 */
package com.nd.hellotoy.fragment.toy;

import com.nd.hellotoy.view.WheelView;

class StartHourWheelListener implements WheelView.OnSelectListener{
    FragToyNightMode fragment;
    StartHourWheelListener(FragToyNightMode fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onValueChanging(int value, String text) {

    }
    @Override
    public void onValueSelected(int value, String text) {
        fragment.period.startHour = value;
        fragment.activity.runOnUiThread(new StartHourRefreshRunnable(this));
    }
}
