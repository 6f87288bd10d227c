/*
 * Runnable that redraws the night-mode time wheels through the FragToyNightMode held by the
 * StartHourWheelListener it was built with.
 */
package com.nd.hellotoy.fragment.toy;

class StartHourRefreshRunnable implements Runnable{
    StartHourWheelListener listener;
    StartHourRefreshRunnable(StartHourWheelListener listener) {
        this.listener = listener;
    }
    @Override
    public void run() {
        listener.fragment.refreshWheels();
    }
}
