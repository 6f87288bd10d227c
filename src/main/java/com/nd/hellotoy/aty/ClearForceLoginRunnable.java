/*
 * Clears the main activity's promptShown flag when run; ForceLoginListener posts it two seconds
 * after it opens the login screen.
 */
package com.nd.hellotoy.aty;

class ClearForceLoginRunnable implements Runnable {
    ClearForceLoginRunnable(ForceLoginListener parent) {
        this.parent = parent;
    }

    final ForceLoginListener parent;

    @Override
    public void run() {
        parent.mainActivity.promptShown = false;
    }
}
