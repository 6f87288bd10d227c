/*
 * Keeps one shared instance, made on the first getInstance, which asks Android's location service
 * for a single update. start registers FixListener on the main looper, and its result arrives
 * through onFix. onFix reports the coordinates at once. It then fills a BDLocation from the
 * Geocoder on a new thread and posts that back to the main thread. The running flag is set by
 * start and cleared by stop or by a refused permission. It is checked before the first report and
 * again before the second, so stop also silences a lookup already under way. setListener must come
 * before the result arrives, since results are dropped while there is no listener.
 */
package com.nd.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.nd.base.ResourceUtils;

import java.util.List;
import java.util.Locale;

/**
 * Finds where the phone is, once per start, through Android's location service (the network
 * provider, else GPS). The listener hears the coordinates as soon as they are known, then the fix
 * with its city and street address looked up by the Geocoder (left empty when no address is found).
 * Without a location permission or provider nothing is reported.
 */
public class LocationManager {

    /**
     * Both methods run on the main thread: the first straight from onFix, the second from the post
     * through mainHandler.
     */
    public static abstract class LocationListener {
        public abstract void onCoordinateChanged(double longitude, double latitude);

        public abstract void onReceiveLocation(BDLocation location);
    }

    /**
     * Created lazily and never cleared, so the listener and the running flag outlive any one
     * screen.
     */
    private static LocationManager instance;

    /**
     * Posts the described location back to the main looper, where onCoordinateChanged also runs.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single listener object, so stop can remove exactly what start registered.
     */
    private final FixListener fixListener = new FixListener(this);
    private android.location.LocationManager service;
    private LocationListener listener;
    private boolean running = false;

    /**
     * Synchronized so two threads cannot each create an instance.
     */
    public static synchronized LocationManager getInstance() {
        if (instance == null) {
            instance = new LocationManager();
        }
        return instance;
    }

    public void setListener(LocationListener listener) {
        this.listener = listener;
    }

    public void start() {
        Context context = ResourceUtils.getContext();
        // Looked up again on every start, using the context from ResourceUtils.
        service = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (service == null) {
            return;
        }
        String provider;
        if (service.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER)) {
            provider = android.location.LocationManager.NETWORK_PROVIDER;
        } else if (service.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
            provider = android.location.LocationManager.GPS_PROVIDER;
        } else {
            // With both providers off, start returns without setting running, so nothing is
            // reported.
            return;
        }
        try {
            // Set before the request, because onFix ignores any location that arrives while the
            // flag is false.
            running = true;
            // A single update: the service delivers one location, and start must be called again
            // for another.
            service.requestSingleUpdate(provider, fixListener, Looper.getMainLooper());
        } catch (SecurityException e) {
            running = false;
        }
    }

    /** Stops looking; a fix still being described is dropped. */
    public static void stop() {
        // Static, so it works through the shared instance even if start never ran; service is then
        // null and only the flag changes.
        LocationManager manager = getInstance();
        manager.running = false;
        if (manager.service != null) {
            try {
                // A SecurityException here is swallowed, so stop never throws.
                manager.service.removeUpdates(manager.fixListener);
            } catch (SecurityException e) {
            }
        }
    }

    void onFix(final Location location) {
        // Drops a location that arrives after stop or while no listener is set.
        if (!running || listener == null) {
            return;
        }
        listener.onCoordinateChanged(location.getLongitude(), location.getLatitude());
        // The address lookup may go to the network, so it runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs the Geocoder lookup here, off the main thread.
                final BDLocation fix = describe(location);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because stop or setListener(null) may have run during the
                        // lookup.
                        if (running && listener != null) {
                            listener.onReceiveLocation(fix);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Copies the coordinates first, so the result carries them whatever the lookup does.
     */
    private static BDLocation describe(Location location) {
        BDLocation fix = new BDLocation();
        fix.setLatitude(location.getLatitude());
        fix.setLongitude(location.getLongitude());
        // Without a geocoding backend, city and address stay unset.
        if (Geocoder.isPresent()) {
            try {
                Geocoder geocoder = new Geocoder(ResourceUtils.getContext(), Locale.getDefault());
                // Asks for at most one address.
                List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    fix.setCity(address.getLocality());
                    // getMaxAddressLineIndex is -1 when the address has no lines, which leaves
                    // addrStr null.
                    fix.setAddrStr(address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null);
                }
            } catch (Exception e) {
                // No address: the fix keeps its coordinates only.
            }
        }
        return fix;
    }

    /**
     * Static nested class that holds the manager explicitly. Only onLocationChanged acts; the
     * status and provider callbacks do nothing.
     */
    static final class FixListener implements android.location.LocationListener {
        final LocationManager manager;

        FixListener(LocationManager manager) {
            this.manager = manager;
        }

        @Override
        public void onLocationChanged(Location location) {
            manager.onFix(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }
}
