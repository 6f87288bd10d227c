/*
 * Delayed task that ends the received-greetings pull-to-refresh when no further page is requested.
 */
package com.nd.hellotoy.fragment.greeting;

class ReceiveRefreshTask implements Runnable {

    final ReceiveRefreshListener listener;

    ReceiveRefreshTask(ReceiveRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.listView.onRefreshComplete();
    }

}
