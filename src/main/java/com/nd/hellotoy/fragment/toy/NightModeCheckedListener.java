/*
 * Switch listener on FragToySettingNew that sends the night-mode setting each time the switch
 * changes. It reuses the period shown in nightModeTimeView and adds the new on/off state.
 */
package com.nd.hellotoy.fragment.toy;

import android.widget.CompoundButton;

import com.nd.hellotoy.utils.binding.StringUtils;
import com.nd.hellotoy.utils.binding.UserSession;

class NightModeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    FragToySettingNew fragment;
    NightModeCheckedListener(FragToySettingNew fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // While the fragment reports suppression, nothing is sent, so checked-state changes the
        // fragment makes itself do not reach the server.
        if (fragment.isCheckChangeSuppressed()) {
            return;
        }
        String startTime = fragment.nightModeTimeView.getText().toString();
        // Hyphens become commas, then the flag is appended; for example, text "a-b" with the
        // switch on becomes "a,b,on".
        startTime = startTime.replace('-', ',');
        // Empty time text sends no update.
        if (!StringUtils.isEmpty(startTime)) {
            if (isChecked) {
                startTime += ",on";
            } else {
                startTime += ",off";
            }
            fragment.updateNightMode(UserSession.getCurrentToyId(), "nightMode", startTime);
        }
    }
}
