/*
 * Delayed step of a successful disband: calls clearGroupCache on the settings fragment that
 * started the disband.
 */
package com.nd.hellotoy.fragment.chat;

class DisbandGroupRunnable implements Runnable {
    final DisbandGroupCallback owner;

    DisbandGroupRunnable(DisbandGroupCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.clearGroupCache();
    }
}
