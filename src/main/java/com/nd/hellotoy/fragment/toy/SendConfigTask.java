/*
 * Runnable that sends the Wi-Fi credentials to the toy using two senders in turn, flipping the
 * screen's configSent flag on each run. When the flag is false, it stops the configurator if one
 * exists and sends ssid, password and urlType through ConfigSender. When the flag is true, it
 * stops ConfigSender and sends ssid, password and the bind code through the configurator. So run
 * one uses ConfigSender, run two the configurator, run three ConfigSender again.
 */
package com.nd.hellotoy.fragment.toy;

import com.config.sender.ConfigSender;
import com.nd.marvell.wificonfig.WifiConfigurator;

/**
 * 发送配置
 */
class SendConfigTask implements Runnable {

    final FragToyConfigStep3 ctrl;

    final String ssid;
    final String password;
    final String urlType;

    SendConfigTask(FragToyConfigStep3 ctrl, String ssid, String password, String urlType) {
        this.ctrl = ctrl;
        this.ssid = ssid;
        this.password = password;
        this.urlType = urlType;
    }

    @Override
    public void run() {
        // 两种配置方式交替发送
        if (ctrl.configSent) {
            ConfigSender.getInstance().stop();
            if (ctrl.wifiConfigurator == null) {
                // The configurator is created once and then reused. Its second argument is true
                // only for the UPDATE_CONFIG action, and its listener ends configuration once
                // sending finishes.
                ctrl.wifiConfigurator = new WifiConfigurator(1, ctrl.actionType == FragToyConfigStep2.ActionType.UPDATE_CONFIG);
                ctrl.wifiConfigurator.setListener(new WifiTransCallback(this));
            }
            ctrl.wifiConfigurator.send(ssid, password, ctrl.bindCode);
        } else {
            if (ctrl.wifiConfigurator != null) {
                ctrl.wifiConfigurator.stop();
            }

            ConfigSender.getInstance().send(this.ssid.getBytes(), this.password.getBytes(), this.urlType.getBytes());
        }
        ctrl.configSent = !ctrl.configSent;
    }
}
