/*
 * Runnable that sends one Cooee broadcast. It carries the address bytes, a bind packet that step
 * three builds from the given data, an empty third byte array and the phone's local IP address.
 */
package com.nd.hellotoy.fragment.toy;

import com.broadcom.cooee.Cooee;
import com.nd.marvell.wificonfig.ConfigServer;

class CooeeSendTask implements Runnable {

    final FragToyConfigStep3 ctrl;

    final String address;
    final String data;

    CooeeSendTask(FragToyConfigStep3 ctrl, String address, String data) {
        this.ctrl = ctrl;
        this.address = address;
        this.data = data;
    }

    @Override
    public void run() {
        Cooee.nativeSend(this.address.getBytes(), ctrl.buildBindPacket(data),
                "".getBytes(), ConfigServer.localIpAddress());
    }
}
