/*
 * Dismisses the wait dialog after AddMediaCallback has shown the success text for 200 ms.
 */
package com.nd.hellotoy.fragment.album;

class HideSuccessToastRunnable implements Runnable {
    final AddMediaCallback callback;

    HideSuccessToastRunnable(AddMediaCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.waitDialog.dismissIfShowing();
    }
}
