/*
 * Delayed task that tells the received-greetings list its pull-to-refresh has finished, so the
 * indicator is hidden.
 */
package com.nd.hellotoy.fragment.greeting;

class ReceiveListRefreshTask implements Runnable {

    final ReceiveListCallback listener;

    ReceiveListRefreshTask(ReceiveListCallback listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.listView.onRefreshComplete();
    }

}
