/*
 * Plain stand-in for a Wi-Fi provisioning SDK's sender (com.config.sender): the toy is a device and is
 * not rebuilt, so sending only reports (in the log) what would go over the air.
 */
package com.config.sender;

import android.util.Log;

public final class ConfigSender {

    private static final ConfigSender INSTANCE = new ConfigSender();

    private ConfigSender() {
    }

    public static ConfigSender getInstance() {
        return INSTANCE;
    }

    public void send(byte[] ssid, byte[] password, byte[] extra) {
        Log.i("ConfigSender", "sent ssid=" + new String(ssid) + " extra=" + new String(extra));
    }

    public void stop() {
    }
}
