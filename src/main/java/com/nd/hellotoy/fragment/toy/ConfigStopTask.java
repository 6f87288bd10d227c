/*
 * Runnable that, each time it runs, asks configuration step three to query the bind code.
 */
package com.nd.hellotoy.fragment.toy;

class ConfigStopTask implements Runnable {

    final FragToyConfigStep3 ctrl;

    ConfigStopTask(FragToyConfigStep3 ctrl) {
        this.ctrl = ctrl;
    }

    @Override
    public void run() {
        ctrl.queryBindCode();
    }
}
