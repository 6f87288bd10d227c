/*
 * Handles the answer of deleteComment: success tells the view which comment to drop from which
 * moment row; failure shows the server message as a toast.
 */
package com.nd.circle.mvp.presenter;

import cn.nd.httpcloud.async.abs.AsyncCallback;

import com.cy.widgetlibrary.utils.DimenUtils;

/**
 * The server deleted the comment: the screen drops it from the moment at this row.
 */
class CommentRemovedCallback implements AsyncCallback {

    final CirclePresenter presenter;
    final int position;
    /**
     * The deleted comment's id, taken from the comment when the request was made.
     */
    final long commentId;

    CommentRemovedCallback(CirclePresenter presenter, int position, long commentId) {
        this.presenter = presenter;
        this.position = position;
        this.commentId = commentId;
    }

    @Override
    public void onSuccess() {
        presenter.view.onCommentRemoved(position, commentId);
    }

    @Override
    public void onFailure(int code, String message) {
        DimenUtils.showToast(message);
    }
}
