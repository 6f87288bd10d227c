/*
 * Maps the ptt switch on the settings screen to 1 when checked or 0 when unchecked. It stores the
 * value in chosenPtt and sends it for the current toy under the ptt key.
 */
package com.nd.hellotoy.fragment.toy;

import android.widget.CompoundButton;

class PttCheckListener implements CompoundButton.OnCheckedChangeListener {

    final FragToyChangeSetting ctrl;

    PttCheckListener(FragToyChangeSetting ctrl) {
        this.ctrl = ctrl;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ctrl.chosenPtt = isChecked ? 1 : 0;
        ctrl.sendSetting(ctrl.toyId, "ptt", ctrl.chosenPtt);
    }
}
