/*
 * Turns the outcome of a comment submission into a ResultCode for the comment listener that
 * RadioManager holds when the response arrives.
 */
package com.nd.hellotoy.fragment.radio;

import com.nd.toy.api.ResultAdapter;

class CommentResultCallback extends ResultAdapter<String> {

    final RadioManager manager;

    CommentResultCallback(RadioManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(String response) {
        // After the comment screen is destroyed the listener is null, and then the result is
        // dropped.
        if (manager.commentListener != null) {
            manager.commentListener.onCommentResult(RadioManager.ResultCode.SUCCESS);
        }
    }

    @Override
    public void onErrorCode(int errorCode) {
        if (manager.commentListener != null) {
            manager.commentListener.onCommentResult(RadioManager.ResultCode.FAILURE);
        }
    }
}
