/*
 * Handles clicks on the option views of the settings screen. Each click is checked against three
 * groups of views in turn. A matching view sets that group's numeric choice, updates the group's
 * selection display and sends the value for the current toy under the group's key. Light changes
 * are also tracked as an event.
 */
package com.nd.hellotoy.fragment.toy;

import android.view.View;

import com.nd.hellotoy.EventTracker;

/**
 * 上报各类选择项
 */
class SettingClickListener implements View.OnClickListener {

    final FragToyChangeSetting ctrl;

    SettingClickListener(FragToyChangeSetting ctrl) {
        this.ctrl = ctrl;
    }

    @Override
    public void onClick(View v) {
            // Power key choice: the volume view selects 0 and the change-mode view selects 1, and
            // the value is sent under the powerkey key.
            if (v == ctrl.ctrlVolumeView || v == ctrl.changeModeView) {
                if (v == ctrl.ctrlVolumeView) {
                    ctrl.chosenChangeMode = 0;
                } else {
                    ctrl.chosenChangeMode = 1;
                }
                ctrl.updateModeSelection(ctrl.chosenChangeMode);
                ctrl.sendSetting(ctrl.toyId, "powerkey", ctrl.chosenChangeMode);
            }

            // Light levels run from 1 to 4 in the order shut, dark, soft, bright; for example,
            // tapping the soft view sends light 3.
            if (v == ctrl.shutView || v == ctrl.darkView || v == ctrl.softView || v == ctrl.brightView) {
                // 点击灯光
                if (v == ctrl.shutView) {
                    ctrl.chosenLight = 1;
                } else if (v == ctrl.darkView) {
                    ctrl.chosenLight = 2;
                } else if (v == ctrl.softView) {
                    ctrl.chosenLight = 3;
                } else {
                    ctrl.chosenLight = 4;
                }
                ctrl.updateLightSelection(ctrl.chosenLight);

                // 事件统计
                EventTracker.trackEvent(ctrl.activity, "light_change");

                // 上报
                ctrl.sendSetting(ctrl.toyId, "light", ctrl.chosenLight);
            }

            // Agility runs from 1 to 3, from low to high; for example, tapping the middle view
            // selects and sends 2.
            if (v == ctrl.agilityLowView || v == ctrl.agilityMidView || v == ctrl.agilityHighView) {
                // 点击灵敏度
                if (v == ctrl.agilityLowView) {
                    ctrl.chosenAgility = 1;
                } else if (v == ctrl.agilityMidView) {
                    ctrl.chosenAgility = 2;
                } else {
                    ctrl.chosenAgility = 3;
                }

                // 更新选择
                ctrl.updateAgilitySelection(ctrl.chosenAgility);

                // 上报
                ctrl.sendSetting(ctrl.toyId, "agility", ctrl.chosenAgility);
            }
    }
}
