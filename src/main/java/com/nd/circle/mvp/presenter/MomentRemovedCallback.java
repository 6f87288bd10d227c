/*
 * Handles the answer of deleteMoment: success gives the view the moment's id; failure shows the
 * server message as a toast and keeps the moment.
 */
package com.nd.circle.mvp.presenter;

import cn.nd.httpcloud.async.abs.AsyncCallback;

import com.cy.widgetlibrary.utils.DimenUtils;

/**
 * The server deleted the moment: the screen drops it.
 */
class MomentRemovedCallback implements AsyncCallback {

    final CirclePresenter presenter;
    /**
     * An id, not a row, so the view must find the moment itself.
     */
    final long momentId;

    MomentRemovedCallback(CirclePresenter presenter, long momentId) {
        this.presenter = presenter;
        this.momentId = momentId;
    }

    @Override
    public void onSuccess() {
        presenter.view.onMomentDeleted(momentId);
    }

    @Override
    public void onFailure(int code, String message) {
        DimenUtils.showToast(message);
    }
}
