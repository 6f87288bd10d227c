/*
 * Merges one page of comments into the detail view's moment: page 1 replaces the list and later
 * pages append. The callback also sets the shared hasMore flag and advances the page counter that
 * the next load reads, then refreshes the adapter.
 */
package com.nd.circle;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.toy.api.ProgressCallback;
import com.nd.toy.api.entity.MomentItem;

import java.util.List;

class CommentListCallback extends ProgressCallback<List<MomentItem.MomentComment>> {
    final FragCommentDetail detail;


    CommentListCallback(FragCommentDetail fragCommentDetail) {
        detail = fragCommentDetail;
    }

    @Override
    public void onSuccess(List<MomentItem.MomentComment> commentEntities) {
        if (commentEntities == null || commentEntities.size() == 0) {
            // Only a null or empty page ends paging; any non-empty page keeps hasMore true, even a
            // short one.
            detail.hasMore = false;
        } else {
            detail.hasMore = true;
        }

        if (detail.page == 1) {
            detail.moment.comments.clear();
            if (commentEntities != null) {
                detail.moment.comments.addAll(commentEntities);
            }
        } else if (commentEntities != null) {
            detail.moment.comments.addAll(commentEntities);
        }
        detail.page++;

        detail.commentAdapter.notifyDataSetChanged();
    }

    /**
     * A failure only shows the message, so page and hasMore stay as they were.
     */
    @Override
    public void onFailure(int code, String message) {
        DimenUtils.showToast(message);
    }
}
