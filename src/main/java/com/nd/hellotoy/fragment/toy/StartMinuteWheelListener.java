/*
 * Wheel listener that stores the selected start minute in FragToyNightMode's period, then calls
 * runOnUiThread to refresh the wheels. Values seen while the wheel is still scrolling are ignored.
 */
package com.nd.hellotoy.fragment.toy;

import com.nd.hellotoy.view.WheelView;

class StartMinuteWheelListener implements WheelView.OnSelectListener {
    FragToyNightMode fragment;
    StartMinuteWheelListener(FragToyNightMode fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onValueChanging(int value, String text) {

    }
    @Override
    public void onValueSelected(int value, String text) {
        fragment.period.startMin = value;
        fragment.activity.runOnUiThread(new StartMinuteRefreshRunnable(this));
    }
}
