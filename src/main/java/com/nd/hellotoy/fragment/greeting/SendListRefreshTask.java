/*
 * Delayed task that tells the sent-greetings list its pull-to-refresh has finished, so the
 * indicator is hidden.
 */
package com.nd.hellotoy.fragment.greeting;

class SendListRefreshTask implements Runnable {

    final SendListCallback listener;

    SendListRefreshTask(SendListCallback listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.listView.onRefreshComplete();
    }

}
