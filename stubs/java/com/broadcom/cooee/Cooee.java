/*
 * Plain stand-in for Broadcom's Cooee Wi-Fi provisioning library (com.broadcom.cooee), whose native
 * sender cannot run here: it only reports (in the log) what would go over the air.
 */
package com.broadcom.cooee;

import android.util.Log;

public final class Cooee {

    private Cooee() {
    }

    public static void nativeSend(byte[] ssid, byte[] payload, byte[] key, int ip) {
        Log.i("Cooee", "sent ssid=" + new String(ssid) + " payload=" + payload.length + " bytes ip=" + ip);
    }
}
