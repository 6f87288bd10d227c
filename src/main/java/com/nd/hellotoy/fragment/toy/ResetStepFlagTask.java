/*
 * Runnable that sets the step two screen's noteClickCount back to 0 when it runs.
 */
package com.nd.hellotoy.fragment.toy;

class ResetStepFlagTask implements Runnable {

    final FragToyConfigStep2 ctrl;

    ResetStepFlagTask(FragToyConfigStep2 ctrl) {
        this.ctrl = ctrl;
    }

    @Override
    public void run() {
        ctrl.noteClickCount = 0;
    }
}
