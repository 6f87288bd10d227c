/*
 * Runnable that redraws the night-mode time wheels through the FragToyNightMode held by the
 * EndHourWheelListener it was built with.
 */
package com.nd.hellotoy.fragment.toy;

class EndHourRefreshRunnable implements Runnable{
    EndHourWheelListener listener;
    EndHourRefreshRunnable(EndHourWheelListener listener) {
        this.listener = listener;
    }
    @Override
    public void run() {
        listener.fragment.refreshWheels();
    }
}
