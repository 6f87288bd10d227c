/*
 * Passes the paged detail response to the detail listener that RadioManager holds, tagged with a
 * ResultCode.
 */
package com.nd.hellotoy.fragment.radio;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.interaction.CommentListApi.CommentListResponse;

class DetailFetchCallback extends ResultAdapter<CommentListResponse> {

    final RadioManager manager;

    DetailFetchCallback(RadioManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(CommentListResponse response) {
        if (manager.detailListener != null) {
            manager.detailListener.onDetailResult(RadioManager.ResultCode.SUCCESS, response);
        }
    }

    @Override
    public void onErrorCode(int status) {
        // Any error status sends FAILURE with a null response, so the listener has to handle null.
        // If no listener is set, the result is dropped.
        if (manager.detailListener != null) {
            manager.detailListener.onDetailResult(RadioManager.ResultCode.FAILURE, null);
        }
    }
}
