/*
 * Names a typed handler for objects registered on the bus; the method name onEventMainThread is
 * what makes EventBus deliver to an implementation on the main thread.
 */
package com.nd.hellotoy.event;

/**
 * Listeners for events on the app's EventBus (de.greenrobot 2.4). EventBus finds a subscriber's
 * handlers by their names: a listener registered with {@code EventBus.getDefault().register(l)}
 * receives each posted event whose class matches the parameter of its {@code onEvent*} method.
 */
public interface BusEventListener {

    /**
     * Receives events of type T on the main thread, whichever thread posted them, so the handler
     * may touch views.
     */
    interface MainThreadListener<T> {
        void onEventMainThread(T event);
    }
}
