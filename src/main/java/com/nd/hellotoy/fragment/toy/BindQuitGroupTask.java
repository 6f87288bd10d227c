/*
 * Delayed task posted after a successful group quit from the bind screen; running it clears the
 * group manager's mail cache.
 */
package com.nd.hellotoy.fragment.toy;

import com.nd.hellotoy.group.join.GroupManager;

class BindQuitGroupTask implements Runnable {

    final BindQuitGroupCallback callback;

    BindQuitGroupTask(BindQuitGroupCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        GroupManager.getInstance().clearMailCache();
    }
}
