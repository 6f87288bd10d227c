/*
 * Applies one page of search results to FragSearchMedia. Non-empty pages are appended to results
 * and redrawn. Empty or failed pages roll back the page counter that SearchLoadMoreListener
 * advanced. Either way the pull-to-refresh animation is ended.
 */
package com.nd.hellotoy.fragment.album;

import android.view.View;

import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

import java.util.ArrayList;

class SearchResultCallback extends ResultAdapter<ArrayList<MsgEntity.MediaDetail>> {
    final FragSearchMedia fragment;

    final int page;

    SearchResultCallback(FragSearchMedia fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onSuccess(ArrayList<MsgEntity.MediaDetail> result) {
        // An empty page undoes the increment, clamped at 0: an empty page 3 leaves page at 2, and
        // an empty page 0 stays at 0. Only an empty first page (page 0) swaps the list for the
        // empty view; later empty pages keep what is shown.
        if (result == null || result.size() == 0) {
            fragment.page--;
            if (fragment.page <= 0) {
                fragment.page = 0;
            }
            if (page == 0) {
                fragment.listView.setVisibility(View.GONE);
                fragment.emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            // Results are appended so later pages extend the list, and the empty view is hidden
            // again if an earlier search left it showing.
            fragment.results.addAll(result);
            if (fragment.emptyView.isShown()) {
                fragment.emptyView.setVisibility(View.GONE);
                fragment.listView.setVisibility(View.VISIBLE);
            }
            fragment.resultAdapter.notifyDataSetChanged();
        }

        // Reached on both branches, so the refresh animation ends whether or not the page had
        // data.
        fragment.listView.onRefreshComplete();
    }

    @Override
    public void onErrorCode(int errorCode) {
        fragment.listView.onRefreshComplete();
        // A failed page undoes the increment made on load-more, clamped so it never goes below 0.
        fragment.page--;
        if (fragment.page <= 0) {
            fragment.page = 0;
        }
        fragment.lastKeyword = "";
    }
}
