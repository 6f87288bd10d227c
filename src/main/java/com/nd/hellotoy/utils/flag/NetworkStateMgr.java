/*
 * Registers a connectivity broadcast receiver in start() and removes it in stop(). Each broadcast
 * is turned into a Flag posted on the default EventBus; NetworkUtils decides whether a network is
 * connected.
 */
package com.nd.hellotoy.utils.flag;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.nd.base.ResourceUtils;
import com.nd.hellotoy.utils.binding.NetworkUtils;

import de.greenrobot.event.EventBus;

/**
 * Watches the phone's connectivity, from start() to stop(), and posts a {@link Flag} on the
 * EventBus at each change: on when a network is connected, off when none is.
 */
public class NetworkStateMgr {

    private BroadcastReceiver receiver;

    /** Starts watching; the system also delivers the current state at once. */
    public void start() {
        // A second start() without stop() is ignored, so only one receiver is ever registered.
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Posted from onReceive, which runs on the main thread.
                EventBus.getDefault().post(new Flag(NetworkUtils.isNetworkConnected(context)));
            }
        };
        // Registered on ResourceUtils' context; stop() unregisters from the same context.
        ResourceUtils.getContext().registerReceiver(receiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Stops watching. */
    public void stop() {
        if (receiver != null) {
            ResourceUtils.getContext().unregisterReceiver(receiver);
            // Cleared so that a later start() registers again.
            receiver = null;
        }
    }
}
