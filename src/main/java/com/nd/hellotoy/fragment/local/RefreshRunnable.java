/*
 * When run, ends the refreshing state of the list on the listener's page.
 */
package com.nd.hellotoy.fragment.local;

class RefreshRunnable implements Runnable {
	PullRefreshListener pullListener;
	
	RefreshRunnable(PullRefreshListener listener) {
		this.pullListener = listener;
	}

	@Override
	public void run() {
		pullListener.listPage.listView.onRefreshComplete();
	}
}
