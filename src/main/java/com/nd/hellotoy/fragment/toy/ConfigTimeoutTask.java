/*
 * Runs when configuration times out: it shows the timeout toast first and then cancels the
 * configuration on step three.
 */
package com.nd.hellotoy.fragment.toy;

import com.nd.famlink.R;
import com.cy.widgetlibrary.utils.DimenUtils;

/**
 * 配置超时
 */
class ConfigTimeoutTask implements Runnable {

    final FragToyConfigStep3 ctrl;

    ConfigTimeoutTask(FragToyConfigStep3 ctrl) {
        this.ctrl = ctrl;
    }

    @Override
    public void run() {
        DimenUtils.showToast(R.string.ConfiguredTimeout);
        ctrl.cancelConfig();
    }
}
