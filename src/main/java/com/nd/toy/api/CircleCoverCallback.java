/*
 * Wraps a ProgressCallback<String>. It receives the user's whole settings list and passes on the
 * matching value, or null. Failures go through unchanged. With a null inner callback, both
 * outcomes are dropped.
 */
package com.nd.toy.api;

import java.util.List;

/**
 * Reads the path stored under "circle_cover" (UserApi.uploadCover) from the user's settings; null
 * when none was stored.
 */
class CircleCoverCallback extends ProgressCallback<List<MsgEntity.KeyValue>> {

    final ProgressCallback<String> callback;

    CircleCoverCallback(ProgressCallback<String> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(List<MsgEntity.KeyValue> settings) {
        String cover = null;
        if (settings != null) {
            for (MsgEntity.KeyValue setting : settings) {
                // There is no break, so if the key appears twice the later value wins.
                if ("circle_cover".equals(setting.key)) {
                    cover = setting.value;
                }
            }
        }
        if (callback != null) {
            callback.onSuccess(cover);
        }
    }

    @Override
    public void onFailure(int code, String message) {
        if (callback != null) {
            callback.onFailure(code, message);
        }
    }
}
