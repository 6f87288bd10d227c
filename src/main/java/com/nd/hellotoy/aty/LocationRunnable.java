/*
 * Starts a location request when run; the LocationListenerImpl is installed before start() so the
 * listener is in place when a fix arrives.
 */
package com.nd.hellotoy.aty;

import com.nd.location.LocationManager;

class LocationRunnable implements Runnable {
    LocationRunnable(AtyMain activity) {
        this.activity = activity;
    }

    final AtyMain activity;

    @Override
    public void run() {
        LocationManager.getInstance().setListener(new LocationListenerImpl(this));
        LocationManager.getInstance().start();
    }
}
