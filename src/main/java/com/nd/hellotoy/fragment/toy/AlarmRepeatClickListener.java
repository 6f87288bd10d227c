/*
 * Handles a click on the alarm repeat screen by first storing the chosen repeat setting and then
 * navigating back.
 */
package com.nd.hellotoy.fragment.toy;

import android.view.View;

class AlarmRepeatClickListener implements View.OnClickListener {

    final FragToyAlarmRepeat ctrl;

    AlarmRepeatClickListener(FragToyAlarmRepeat ctrl) {
        this.ctrl = ctrl;
    }

    @Override
    public void onClick(View v) {
        ctrl.updateRepeat();
        ctrl.goBack();
    }
}
