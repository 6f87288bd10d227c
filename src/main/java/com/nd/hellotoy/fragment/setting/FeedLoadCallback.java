/*
 * Appends a loaded batch of feedback messages to the fragment's list, refreshes the adapter and
 * scrolls the list view to the last row.
 */
package com.nd.hellotoy.fragment.setting;

import android.widget.ListView;

import com.nd.hellotoy.group.join.MsgService;
import com.nd.toy.api.ResultAdapter;

import java.util.ArrayList;

class FeedLoadCallback extends ResultAdapter<ArrayList<MsgService.MsgItem>> {
    final FragFeedBack fragment;

    FeedLoadCallback(FragFeedBack fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ArrayList<MsgService.MsgItem> data) {
        // A null or empty batch leaves the list and the scroll position as they are. Error codes
        // are ignored as well.
        if (data != null && data.size() != 0) {
            fragment.feedbackList.addAll(data);
            fragment.adapter.notifyDataSetChanged();
            ListView listView = fragment.suggestList.getRefreshableView();
            if (listView != null) {
                listView.setSelection(listView.getCount() - 1);
            }
        }
    }

    @Override
    public void onErrorCode(int code) {
    }
}
