/*
 * Dismisses the wait dialog 500 ms after UploadCallback reports a successful upload.
 */
package com.nd.hellotoy.fragment.album;

class UploadHideRunnable implements Runnable {
    final UploadCallback callback;

    UploadHideRunnable(UploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.listener.fragment.waitDialog.dismissIfShowing();
    }
}
