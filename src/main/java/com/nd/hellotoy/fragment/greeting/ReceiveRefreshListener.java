/*
 * Pull-to-refresh handler for received greetings that fetches another page only while fewer
 * greetings are loaded than the server's total.
 */
package com.nd.hellotoy.fragment.greeting;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nd.base.ResourceUtils;

class ReceiveRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final FragGreetingReceive fragment;

    ReceiveRefreshListener(FragGreetingReceive fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {

        // With a total of 25 and 20 loaded, more are requested; with 25 loaded, the refresh just
        // ends after 200 ms so the indicator still stops.
        if (fragment.total > fragment.greetings.size()) {
            fragment.loadGreetingsPage();
        } else {
            ResourceUtils.postDelayed(new ReceiveRefreshTask(this), 200L);
        }

    }

}
