/*
 * Wraps a ProgressCallback<Long>. It scans the settings list for the key, parses its value as a
 * long and passes it on. Failures go through unchanged, and a null inner callback drops both
 * outcomes.
 */
package com.nd.toy.api;

import java.util.List;

/**
 * Reads the number stored under "Feizhuxia" (UserApi.registerDevice) from the user's settings;
 * 0 when it was never stored.
 */
class UserIdCallback extends ProgressCallback<List<MsgEntity.KeyValue>> {

    final ProgressCallback<Long> callback;

    UserIdCallback(ProgressCallback<Long> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(List<MsgEntity.KeyValue> settings) {
        long value = 0L;
        if (settings != null) {
            for (MsgEntity.KeyValue setting : settings) {
                if ("Feizhuxia".equals(setting.key)) {
                    try {
                        // A value that is not a number, or is null, counts as 0. A later duplicate
                        // key overrides an earlier one.
                        value = Long.parseLong(setting.value);
                    } catch (NumberFormatException e) {
                        value = 0L;
                    }
                }
            }
        }
        if (callback != null) {
            callback.onSuccess(value);
        }
    }

    @Override
    public void onFailure(int code, String message) {
        if (callback != null) {
            callback.onFailure(code, message);
        }
    }
}
