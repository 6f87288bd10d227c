/*
 * Pull-to-refresh handler for sent greetings that loads more only while fewer greetings are loaded
 * than the server's total.
 */
package com.nd.hellotoy.fragment.greeting;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nd.base.ResourceUtils;

class SendRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final FragGreetingSend fragment;

    SendRefreshListener(FragGreetingSend fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {

        // With a total of 30 and 30 loaded, nothing is fetched, and the refresh simply ends after
        // 200 ms.
        if (fragment.total > fragment.greetings.size()) {
            fragment.loadSentGreetings();
        } else {
            ResourceUtils.postDelayed(new SendRefreshTask(this), 200L);
        }

    }

}
