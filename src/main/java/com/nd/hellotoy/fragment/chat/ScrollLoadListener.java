/*
 * Loads older private messages when scrolling stops with the first row visible and more pages
 * remain.
 */
package com.nd.hellotoy.fragment.chat;

import android.widget.AbsListView;

class ScrollLoadListener implements AbsListView.OnScrollListener {
    final FragPriTalk owner;

    ScrollLoadListener(FragPriTalk owner) {
        this.owner = owner;
    }

    /**
     * Nothing happens during scrolling; checking only at rest means one stop at the top gives one
     * load call.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Load older messages once the list rests at the top
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE &&
                owner.messageList.getFirstVisiblePosition() == 0 &&
                owner.hasMore) {
            owner.loadMessages();
        }
    }
}
