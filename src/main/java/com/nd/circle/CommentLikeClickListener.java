package com.nd.circle;

import android.view.View;

/**
 * Deletes the moment shown in the detail view; it is the delete button's listener, and only the
 * moment's author sees that button.
 */
class CommentLikeClickListener implements View.OnClickListener {
    final FragCommentDetail detail;

    CommentLikeClickListener(FragCommentDetail fragCommentDetail) {
        detail = fragCommentDetail;
    }

    @Override
    public void onClick(View view) {
        // Does nothing when no presenter is attached.
        if (detail.commentPresenter != null) {
            detail.commentPresenter.onDelete(detail.moment.momentId);
        }
    }
}
