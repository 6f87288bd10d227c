/*
 * Callback for an asynchronous feedback request whose success and failure handlers both do
 * nothing, so the fragment is left unchanged.
 */
package com.nd.hellotoy.fragment.setting;

import cn.nd.httpcloud.async.abs.AsyncTaskCallback;
import cn.nd.httpcloud.async.abs.ErrorObject;

class FeedCallback implements AsyncTaskCallback {
    final FragFeedBack fragment;

    FeedCallback(FragFeedBack fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure(ErrorObject error) {
    }
}
