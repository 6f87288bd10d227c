/*
 * Deferred step that ChildInfoUpdateCallback posts after a successful save; running it sends the
 * child-info fragment back with goBack.
 */
package com.nd.hellotoy.fragment.toy;

class ChildInfoRefreshRunnable implements Runnable {

    final ChildInfoUpdateCallback parent;

    ChildInfoRefreshRunnable(ChildInfoUpdateCallback childInfoUpdateCallback) {
        this.parent = childInfoUpdateCallback;
    }

    @Override
    public void run() {
        this.parent.fragment.goBack();
    }
}
