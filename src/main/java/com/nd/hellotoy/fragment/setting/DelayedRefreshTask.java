/*
 * Delayed runnable from DelayedRefreshListener that calls FragPersonalInfo.performLogout.
 */
package com.nd.hellotoy.fragment.setting;

class DelayedRefreshTask implements Runnable {
    final DelayedRefreshListener parent;

    DelayedRefreshTask(DelayedRefreshListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.fragment.performLogout();
    }
}
