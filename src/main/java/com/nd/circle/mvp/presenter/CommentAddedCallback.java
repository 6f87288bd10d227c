/*
 * Handles the answer of addMomentComment: success hands the returned comment and the moment's row
 * to the view; failure shows the server message as a toast and changes nothing.
 */
package com.nd.circle.mvp.presenter;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.toy.api.ProgressCallback;
import com.nd.toy.api.entity.MomentItem;

/**
 * The server stored the comment and returned it: the screen adds it to the moment at this row.
 */
class CommentAddedCallback extends ProgressCallback<MomentItem.MomentComment> {

    final CirclePresenter presenter;
    /**
     * The moment's row, taken from config.circlePosition when the comment was sent.
     */
    final int position;

    CommentAddedCallback(CirclePresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void onSuccess(MomentItem.MomentComment comment) {
        presenter.view.onCommentAdded(position, comment);
    }

    @Override
    public void onFailure(int code, String message) {
        DimenUtils.showToast(message);
    }
}
