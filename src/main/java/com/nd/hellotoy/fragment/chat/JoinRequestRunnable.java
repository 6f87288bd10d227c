/*
 * Delayed step after a join request is accepted: it sends back the search fragment reached through
 * the adapter.
 */
package com.nd.hellotoy.fragment.chat;

class JoinRequestRunnable implements Runnable {
    final JoinRequestCallback owner;

    JoinRequestRunnable(JoinRequestCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.fragment.goBack();
    }
}
