/*
 * Passes the paged list response to the list listener that RadioManager holds, tagged with a
 * ResultCode.
 */
package com.nd.hellotoy.fragment.radio;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.interaction.ReplyListApi.ReplyListResponse;

class ListFetchCallback extends ResultAdapter<ReplyListResponse> {

    final RadioManager manager;

    ListFetchCallback(RadioManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(ReplyListResponse response) {
        if (manager.listListener != null) {
            manager.listListener.onListResult(RadioManager.ResultCode.SUCCESS, response);
        }
    }

    @Override
    public void onErrorCode(int status) {
        // An error sends FAILURE with a null response. If no listener is set at that moment, the
        // outcome is dropped.
        if (manager.listListener != null) {
            manager.listListener.onListResult(RadioManager.ResultCode.FAILURE, null);
        }
    }
}
