/*
 * Ends the pull-to-refresh animation of the list held by the listener's FragReqCenter;
 * PullRefreshListener2 posts it after a delay.
 */
package com.nd.hellotoy.fragment.push;

class DelayedStopRefresh implements Runnable {
  DelayedStopRefresh(PullRefreshListener2 listener) {
    this.outer = listener;
  }
  
  final PullRefreshListener2 outer;
  public void run()
  {
    this.outer.center.refreshListView.onRefreshComplete();
  }
}
