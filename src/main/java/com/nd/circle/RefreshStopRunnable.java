/*
 * Runnable that stops the activity's refresh spinner and registers the activity as the refresh
 * listener again.
 */
package com.nd.circle;

class RefreshStopRunnable implements Runnable {

    final FriendCircleAty activity;

    RefreshStopRunnable(FriendCircleAty activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(false);
        // After this, pull-to-refresh gestures reach the activity.
        activity.refreshLayout.setOnRefreshListener(activity);
    }
}
