/*
 * Passes the track-list response requested by XimalayaApi.getHotTracks to the wrapped
 * ResultCallback, leaving any conversion to the caller. Errors reach onFailure with the SDK's code
 * and a fixed message.
 */
package com.nd.widgetres;

import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.datatrasfer.XimalayaResponse;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

final class TrackCallback implements IDataCallBack {
    final XimalayaApi.ResultCallback callback;

    TrackCallback(XimalayaApi.ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(XimalayaResponse response) {
        handleTracks((TrackList) response);
    }

    @Override
    public void onError(int code, String msg) {
        callback.onFailure(code, "网络请求失败");
    }

    public void handleTracks(TrackList list) {
        callback.onResult(list);

    }
}
