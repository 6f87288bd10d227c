/*
 * Wraps another scroll listener: each scroll event first sets whether the SwipeRefreshLayout may
 * start a refresh, then goes on unchanged.
 */
package com.nd.circle.listener;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;

/**
 * Scroll listener of a list inside a SwipeRefreshLayout: pull-to-refresh is allowed only while
 * the list shows its very top, and every scroll event is passed on to the list's own listener.
 */
public class SwipeScrollListener implements AbsListView.OnScrollListener {

    private final SwipeRefreshLayout refreshLayout;
    private final AbsListView.OnScrollListener listener;

    public SwipeScrollListener(SwipeRefreshLayout refreshLayout, AbsListView.OnScrollListener listener) {
        this.refreshLayout = refreshLayout;
        this.listener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (listener != null) {
            listener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // at the top when the first row is shown from its upper edge (or there are no rows)
        boolean atTop = true;
        // With no child views the list is empty or not yet laid out, and atTop stays true.
        if (view.getChildCount() > 0) {
            View first = view.getChildAt(0);
            // Index 0 alone is not enough: a partly scrolled first row still has index 0, but its
            // top, say -20 with padding 0, lies above the padding.
            atTop = firstVisibleItem == 0 && first.getTop() >= view.getPaddingTop();
        }
        // Runs on every scroll event, so refresh returns as soon as the list is back at its top.
        refreshLayout.setEnabled(atTop);
        if (listener != null) {
            listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
