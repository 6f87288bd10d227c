/*
 * Maps the repeat-play switch on the settings screen to 1 when checked or 0 when unchecked. It
 * stores the value in chosenRepeat and sends it for the current toy under the repeatPlay key.
 */
package com.nd.hellotoy.fragment.toy;

import android.widget.CompoundButton;

class RepeatPlayCheckListener implements CompoundButton.OnCheckedChangeListener {

    final FragToyChangeSetting ctrl;

    RepeatPlayCheckListener(FragToyChangeSetting ctrl) {
        this.ctrl = ctrl;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        ctrl.chosenRepeat = isChecked ? 1 : 0;

        ctrl.sendSetting(ctrl.toyId, "repeatPlay", ctrl.chosenRepeat);
    }
}
