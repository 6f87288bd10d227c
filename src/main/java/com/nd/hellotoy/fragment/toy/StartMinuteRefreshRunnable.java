/*
 * Runnable that redraws the night-mode time wheels through the FragToyNightMode held by the
 * StartMinuteWheelListener it was built with.
 */
package com.nd.hellotoy.fragment.toy;

class StartMinuteRefreshRunnable implements Runnable{
    StartMinuteWheelListener listener;
    StartMinuteRefreshRunnable(StartMinuteWheelListener listener){
        this.listener = listener;
    }
    @Override
    public void run() {
        listener.fragment.refreshWheels();
    }
}
