/*
 * Delayed step after an application is submitted: it sends back the fragment reached through
 * SubmitCallback's owner.
 */
package com.nd.hellotoy.fragment.chat;

class DismissRunnable implements Runnable {
    final SubmitCallback owner;

    DismissRunnable(SubmitCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.fragment.goBack();
    }
}
