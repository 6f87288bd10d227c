/*
 * Listener for the Wi-Fi configurator created by a send task. Once it reports finished, it cancels
 * configuration step three and then makes that screen query the bind code. Results passed to
 * onResult are ignored.
 */
package com.nd.hellotoy.fragment.toy;

import com.nd.marvell.wificonfig.TransResult;
import com.nd.marvell.wificonfig.WifiConfigurator;

class WifiTransCallback implements WifiConfigurator.ConfigListener {

    final SendConfigTask task;

    WifiTransCallback(SendConfigTask task) {
        this.task = task;
    }

    @Override
    public void onStatus(boolean finished) {
        if (finished) {
            task.ctrl.cancelConfig();
            task.ctrl.queryBindCode();
        }
    }

    @Override
    public void onResult(TransResult result, String message) {

    }
}
