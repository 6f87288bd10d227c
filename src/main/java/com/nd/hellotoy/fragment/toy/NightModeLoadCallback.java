/*
 * Applies the server's stored settings to FragToyNightMode. It finds the first "nightMode" entry,
 * splits it into a period and an on/off flag, then updates the fragment's state, its checkbox and
 * its wheels, and shows the start time. A null or empty list, a list with no such key, or an error
 * code changes nothing.
 */
package com.nd.hellotoy.fragment.toy;

import com.nd.hellotoy.bs.toy.BsToy;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

import java.util.ArrayList;

class NightModeLoadCallback extends ResultAdapter<ArrayList<MsgEntity.KeyValue>> {
    FragToyNightMode fragment;
    NightModeLoadCallback(FragToyNightMode fragment){
        this.fragment = fragment;
    }
    @Override
    public void onSuccess(ArrayList<MsgEntity.KeyValue> result) {
        if (result == null || result.size() == 0) {
            return;
        }
        for (MsgEntity.KeyValue kv : result) {
            if ("nightMode".equals(kv.key)) {
                // 值的格式为 "时段,on" 或 "时段,off"
                String str = kv.value;
                int len = str.length();
                // Splits at the last comma, so the period part may itself contain commas; for
                // example, "a,b,on" gives period "a,b" and mode "on". The value is expected to
                // contain a comma.
                int lastPos = str.lastIndexOf(',');
                String periodStr = str.substring(0, lastPos);
                String modeStr = str.substring(lastPos + 1, len);
                // Any flag other than exactly "on", including "off", leaves night mode off.
                fragment.nightModeOn = "on".equals(modeStr);
                // The period is replaced before refreshWheels runs so that the wheels show the
                // loaded values.
                fragment.period = BsToy.Alarm.parsePeriod(periodStr);
                fragment.enableCheckBox.setChecked(fragment.nightModeOn);
                fragment.refreshWheels();
                fragment.showStartTime();
                break;
            }
        }
    }

    @Override
    public void onErrorCode(int code) {
    }
}
