/*
 * Delayed task that ends the sent-greetings pull-to-refresh when no further load is started.
 */
package com.nd.hellotoy.fragment.greeting;

class SendRefreshTask implements Runnable {

    final SendRefreshListener listener;

    SendRefreshTask(SendRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.listView.onRefreshComplete();
    }

}
