/*
 * Forwards the SearchTrackList requested by XimalayaApi.searchTracks to the wrapped ResultCallback
 * without conversion. SDK errors reach onFailure with the original code and a fixed message.
 */
package com.nd.widgetres;

import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.datatrasfer.XimalayaResponse;
import com.ximalaya.ting.android.opensdk.model.track.SearchTrackList;

final class SearchTrackCallback implements IDataCallBack {
    final XimalayaApi.ResultCallback callback;

    SearchTrackCallback(XimalayaApi.ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(XimalayaResponse response) {
        handleSearchTracks((SearchTrackList) response);
    }

    @Override
    public void onError(int code, String msg) {
        callback.onFailure(code, "网络请求失败");
    }

    public void handleSearchTracks(SearchTrackList list) {
        // Both branches pass the same reference, so a null list reaches the caller as a null
        // result, not as a failure.
        if (null == list) {
            callback.onResult(null);
        } else {
            callback.onResult(list);
        }

    }
}
