/*
 * Implements AsyncCallback with empty bodies, so a call handed this object runs with its outcome
 * ignored.
 */
package com.nd.toy.api;

import cn.nd.httpcloud.async.abs.AsyncCallback;

/**
 * Drops the outcome of a call whose result nobody waits for.
 */
class NoOpCallback implements AsyncCallback {

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure(int errorType, String errorMsg) {
    }
}
