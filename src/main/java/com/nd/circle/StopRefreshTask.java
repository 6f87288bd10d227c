/*
 * Runnable that stops FriendCircleAty's refresh indicator by calling setRefreshing(false) on its
 * refresh layout.
 */
package com.nd.circle;

class StopRefreshTask implements Runnable {
    final FriendCircleAty activity;

    StopRefreshTask(FriendCircleAty friendCircleAty) {
        activity = friendCircleAty;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(false);
    }
}
