/*
 * Loads the toy's stored settings into the settings screen. Each entry is matched by name against
 * seven keys. For a match, the integer stored under the same key inside the entry's value object
 * is copied into the screen's matching field. After the list is processed, the views are refreshed
 * from those fields.
 */
package com.nd.hellotoy.fragment.toy;

import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

import java.util.ArrayList;

/**
 * 设备参数请求回调
 */
class SettingsLoadCallback extends ResultAdapter<ArrayList<MsgEntity.ToySetting>> {

    final FragToyChangeSetting ctrl;

    SettingsLoadCallback(FragToyChangeSetting ctrl) {
        this.ctrl = ctrl;
    }

    @Override
    public void onSuccess(ArrayList<MsgEntity.ToySetting> settings) {
        // A null list leaves both fields and views untouched. An empty list skips the loop but
        // still refreshes the views with the current field values.
        if (settings != null) {
            final int size = settings.size();
            if (size != 0) {
                for (int i = 0; i < size; i++) {
                    MsgEntity.ToySetting setting = settings.get(i);
                    // Null entries and names outside the seven keys are skipped. If a key appears
                    // twice, the later entry wins because it is written last.
                    if (setting != null) {
                        if ("volume".equals(setting.name)) {
                            ctrl.volumeLevel = setting.value.get("volume").getAsInt();
                        } else if ("light".equals(setting.name)) {
                            ctrl.lightMode = setting.value.get("light").getAsInt();
                        } else if ("repeatPlay".equals(setting.name)) {
                            ctrl.repeatPlay = setting.value.get("repeatPlay").getAsInt();
                        } else if ("loopPlay".equals(setting.name)) {
                            ctrl.loopPlay = setting.value.get("loopPlay").getAsInt();
                        } else if ("ptt".equals(setting.name)) {
                            ctrl.ptt= setting.value.get("ptt").getAsInt();
                        } else if ("agility".equals(setting.name)) {
                            ctrl.agility= setting.value.get("agility").getAsInt();
                        } else if ("powerkey".equals(setting.name)) {
                            // The powerkey setting is stored in the changeMode field rather than a
                            // field of the same name.
                            ctrl.changeMode= setting.value.get("powerkey").getAsInt();
                        }
                    }
                }
            }

            ctrl.applySettingsToViews();
        }
    }

    /**
     * On an error code the fields keep their previous values and the views are not refreshed.
     */
    @Override
    public void onErrorCode(int code) {

    }
}
