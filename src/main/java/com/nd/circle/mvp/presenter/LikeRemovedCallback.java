/*
 * Handles the answer of the unlike request: success asks the view to remove userId's like from the
 * moment at position; failure shows the message as a toast.
 */
package com.nd.circle.mvp.presenter;

import cn.nd.httpcloud.async.abs.AsyncCallback;

import com.cy.widgetlibrary.utils.DimenUtils;

/**
 * The server took the like back: the user leaves the moment's likes on screen.
 */
class LikeRemovedCallback implements AsyncCallback {

    final CirclePresenter presenter;
    final int position;
    /**
     * Passed through unchanged from onUnlike to the view.
     */
    final long userId;

    LikeRemovedCallback(CirclePresenter presenter, int position, long userId) {
        this.presenter = presenter;
        this.position = position;
        this.userId = userId;
    }

    @Override
    public void onSuccess() {
        presenter.view.onLikeRemoved(position, userId);
    }

    @Override
    public void onFailure(int code, String message) {
        DimenUtils.showToast(message);
    }
}
