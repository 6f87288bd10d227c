/*
 * Runnable that redraws the night-mode time wheels through the FragToyNightMode held by the
 * EndMinuteWheelListener it was built with.
 */
package com.nd.hellotoy.fragment.toy;

class EndMinuteRefreshRunnable implements Runnable {
    EndMinuteWheelListener listener;
    EndMinuteRefreshRunnable(EndMinuteWheelListener listener) {
        this.listener = listener;
    }
    @Override
    public void run() {
        listener.fragment.refreshWheels();
    }
}
