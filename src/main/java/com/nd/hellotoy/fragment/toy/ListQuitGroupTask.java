/*
 * Delayed task posted after a successful group quit from the toy list; running it clears the group
 * manager's mail cache.
 */
package com.nd.hellotoy.fragment.toy;

import com.nd.hellotoy.group.join.GroupManager;

class ListQuitGroupTask implements Runnable {

    final ListQuitGroupCallback callback;

    ListQuitGroupTask(ListQuitGroupCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        GroupManager.getInstance().clearMailCache();
    }
}
