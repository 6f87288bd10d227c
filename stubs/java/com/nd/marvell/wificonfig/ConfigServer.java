/*
 * Plain stand-in for the toy maker's Wi-Fi provisioning SDK's address helper
 * (com.nd.marvell.wificonfig): this machine's first IPv4 address that is not a loopback one, as an int.
 */
package com.nd.marvell.wificonfig;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public final class ConfigServer {

    private ConfigServer() {
    }

    public static int localIpAddress() {
        try {
            for (NetworkInterface nic : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nic.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        byte[] b = address.getAddress();
                        return (b[0] & 0xff) << 24 | (b[1] & 0xff) << 16 | (b[2] & 0xff) << 8 | (b[3] & 0xff);
                    }
                }
            }
        } catch (SocketException e) {
            return 0;
        }
        return 0;
    }
}
