/*
 * Runnable that AtyMain.initData posts with a 2000 ms delay; it calls the owner's reconnect.
 */
package com.nd.hellotoy.aty;

class MainReloadTask implements Runnable {

    final AtyMain owner;

    MainReloadTask(AtyMain owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.reconnect();
    }

}
