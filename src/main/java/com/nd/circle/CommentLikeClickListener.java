package com.nd.circle;

import android.view.View;

/**
 * Likes the moment shown in the detail view.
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
            detail.commentPresenter.likeMoment(detail.moment.momentId);
        }
    }
}
