/*
 * Handles the answer of the like request: success adds the current user to the moment at position;
 * failure shows the server message as a toast.
 */
package com.nd.circle.mvp.presenter;

import cn.nd.httpcloud.async.abs.AsyncCallback;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.hellotoy.utils.binding.UserSession;

/**
 * The server took the like: the current user joins the moment's likes on screen.
 */
class LikeAddedCallback implements AsyncCallback {

    final CirclePresenter presenter;
    final int position;

    LikeAddedCallback(CirclePresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void onSuccess() {
        // The current user is read when the answer arrives, not when the like was sent.
        presenter.view.onLikeAdded(position, UserSession.getCurrentUser());
    }

    @Override
    public void onFailure(int code, String message) {
        DimenUtils.showToast(message);
    }
}
