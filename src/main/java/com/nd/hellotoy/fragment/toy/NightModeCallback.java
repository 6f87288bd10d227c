/*
 * Reads the toy's settings list and passes the value of the first "nightMode" key to
 * FragToySettingNew.applyNightModeTime.
 */
package com.nd.hellotoy.fragment.toy;

import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

import java.util.ArrayList;

class NightModeCallback extends ResultAdapter<ArrayList<MsgEntity.KeyValue>> {

    final FragToySettingNew activity;

    NightModeCallback(FragToySettingNew activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ArrayList<MsgEntity.KeyValue> ret) {
        // Null, empty, or a list with no "nightMode" key all end in applyNightModeTime(null).
        if (ret == null || ret.size() == 0) {
            this.activity.applyNightModeTime(null);
            return;
        }

        for (MsgEntity.KeyValue pair : ret) {
            if ("nightMode".equals(pair.key)) {
                this.activity.applyNightModeTime(pair.value);
                return;
            }
        }

        this.activity.applyNightModeTime(null);
    }

    @Override
    public void onErrorCode(int code) {
        // On error the views fall back to 21:00-07:00 and unchecked. The suppression call comes
        // before setChecked, as in DndSettingRunnable.
        this.activity.nightModeTimeView.setText("21:00-07:00");
        this.activity.suppressCheckChangeTemporarily();
        this.activity.nightModeCheck.setChecked(false);
    }
}
