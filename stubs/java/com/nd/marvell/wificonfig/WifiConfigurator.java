/*
 * Plain stand-in for the toy maker's Wi-Fi provisioning SDK (com.nd.marvell.wificonfig): the toy is
 * a device and is not rebuilt, so sending only reports (in the log) what would go over the air, and
 * then tells the listener that the transfer finished.
 */
package com.nd.marvell.wificonfig;

import android.util.Log;

public class WifiConfigurator {

    public interface ConfigListener {
        void onStatus(boolean finished);

        void onResult(TransResult result, String message);
    }

    static final String TAG = "WifiConfigurator";

    private final int channel;
    private final boolean update;
    private ConfigListener listener;
    private boolean stopped;

    public WifiConfigurator(int channel, boolean update) {
        this.channel = channel;
        this.update = update;
    }

    public void setListener(ConfigListener listener) {
        this.listener = listener;
    }

    public void send(String ssid, String password, int bindCode) {
        stopped = false;
        Log.i(TAG, "sent ssid=" + ssid + " bindCode=" + bindCode + " channel=" + channel + " update=" + update);
        if (listener != null && !stopped) {
            listener.onResult(TransResult.SUCCESS, ssid);
            listener.onStatus(true);
        }
    }

    public void stop() {
        stopped = true;
    }
}
