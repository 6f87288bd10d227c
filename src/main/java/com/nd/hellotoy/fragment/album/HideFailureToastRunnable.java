/*
 * Dismisses the wait dialog after AddMediaCallback has shown the failure text for 100 ms.
 */
package com.nd.hellotoy.fragment.album;

class HideFailureToastRunnable implements Runnable {
    final AddMediaCallback callback;

    HideFailureToastRunnable(AddMediaCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.waitDialog.dismissIfShowing();
    }
}
