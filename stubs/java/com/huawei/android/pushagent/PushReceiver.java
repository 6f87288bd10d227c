/*
 * Plain stand-in for the Huawei push agent's receiver types (com.huawei.android.pushagent): only the
 * event kinds that the app tells apart.
 */
package com.huawei.android.pushagent;

public class PushReceiver {

    public enum Event {
        NOTIFICATION_OPENED, NOTIFICATION_CLICK_BTN, PLUGINRSP
    }
}
