/*
 * Pages comments in the detail view. When scrolling stops with the last comment row visible, it
 * shows the footer and either requests the next page or reports that no more data exists. Either
 * way, a posted task hides the footer 500 ms later, whether or not the load has returned. hasMore
 * comes from CommentListCallback's previous page.
 */
package com.nd.circle;

import android.view.View;
import android.widget.AbsListView;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.base.ResourceUtils;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    final FragCommentDetail detail;

    LoadMoreScrollListener(FragCommentDetail fragCommentDetail) {
        detail = fragCommentDetail;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Subtracting the header and footer counts maps the last visible row to an adapter index.
        // For example, with 1 header, 1 footer and 10 comments, a last visible position of 11
        // gives 11-1-1 = 9, which is the last index.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && detail.commentListView.getLastVisiblePosition() - detail.commentListView.getHeaderViewsCount() -
                detail.commentListView.getFooterViewsCount() == (detail.commentAdapter.getCount() - 1)) {
            //加载更多功能的代码
            if (detail.hasMore) {
                detail.footerView.setVisibility(View.VISIBLE);
                detail.loadComments();
                ResourceUtils.postDelayed(new HideProgressTask(this), 500);
            } else {
                DimenUtils.showToast("没有更多数据了");
                detail.footerView.setVisibility(View.VISIBLE);
                ResourceUtils.postDelayed(new HideProgressDelayTask(this), 500);
            }
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
