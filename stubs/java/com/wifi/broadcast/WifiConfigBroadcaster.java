/*
 * Plain stand-in for a Wi-Fi provisioning SDK's broadcaster (com.wifi.broadcast): the toy is a device
 * and is not rebuilt, so sending only reports (in the log) what would go over the air.
 */
package com.wifi.broadcast;

import android.util.Log;

public final class WifiConfigBroadcaster {

    private static final WifiConfigBroadcaster INSTANCE = new WifiConfigBroadcaster();

    private WifiConfigBroadcaster() {
    }

    public static WifiConfigBroadcaster getInstance() {
        return INSTANCE;
    }

    public void send(byte[] ssid, byte[] password, byte[] configInfo) {
        Log.i("WifiConfigBroadcaster", "sent ssid=" + new String(ssid) + " config=" + new String(configInfo));
    }

    public void stop() {
    }
}
