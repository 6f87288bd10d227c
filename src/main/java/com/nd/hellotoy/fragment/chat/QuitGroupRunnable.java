/*
 * Delayed step of a successful quit: calls clearGroupCache on the settings fragment that started
 * it.
 */
package com.nd.hellotoy.fragment.chat;

class QuitGroupRunnable implements Runnable {

    final QuitGroupCallback owner;

    QuitGroupRunnable(QuitGroupCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.clearGroupCache();
    }
}
