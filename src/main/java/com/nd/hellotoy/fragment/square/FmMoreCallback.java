/*
 * Appends a page of FM entries to FragFmMore and stores the next paging values; both success and
 * error stop the refresh indicator.
 */
package com.nd.hellotoy.fragment.square;

import com.nd.famlink.R;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.interaction.FmListApi;

class FmMoreCallback extends ResultAdapter<FmListApi.FmListResponse> {
    final FragFmMore more;

    FmMoreCallback(FragFmMore more) {
        this.more = more;
    }

    @Override
    public void onSuccess(FmListApi.FmListResponse response) {
        // An empty page sets hasMore to false, and FmMoreRefreshListener then stops loading
        // further pages.
        if (response.fms == null || response.fms.size() == 0) {
            DimenUtils.showToast(R.string.no_more_data);
            this.more.hasMore = false;
        } else {
            this.more.hasMore = true;
            // offset takes the reply's count, and page becomes the next page number, e.g. reply
            // page 3 gives 4.
            this.more.offset = response.count;
            this.more.page = response.page + 1;
            if (!(response.fms == null || response.fms.size() == 0)) {
                this.more.items.addAll(response.fms);
                this.more.adapter.notifyDataSetChanged();
            }
        }
        this.more.refreshListView.onRefreshComplete();
    }

    @Override
    public void onErrorCode(int errorCode) {
        this.more.refreshListView.onRefreshComplete();
    }
}
