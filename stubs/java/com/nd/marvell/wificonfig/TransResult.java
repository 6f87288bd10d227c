/*
 * Plain stand-in for the toy maker's Wi-Fi provisioning SDK's transfer result
 * (com.nd.marvell.wificonfig).
 */
package com.nd.marvell.wificonfig;

public enum TransResult {
    SUCCESS, FAILED
}
