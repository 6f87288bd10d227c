/*
 * Click handler on the mode screen that starts the toy settings fragment without passing any
 * arguments.
 */
package com.nd.hellotoy.fragment.toy;

import android.view.View;

class ModeSettingClickListener implements View.OnClickListener {

    final FragToyMode ctrl;

    ModeSettingClickListener(FragToyMode ctrl) {
        this.ctrl = ctrl;
    }

    @Override
    public void onClick(View v) {
        ctrl.startFragment(FragToySetting.class);
    }
}
