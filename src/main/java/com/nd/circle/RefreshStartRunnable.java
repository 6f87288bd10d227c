/*
 * Runnable that turns on the activity's pull-to-refresh spinner, for posting to the UI thread.
 */
package com.nd.circle;

class RefreshStartRunnable implements Runnable {

    final FriendCircleAty activity;

    RefreshStartRunnable(FriendCircleAty activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);

    }
}
