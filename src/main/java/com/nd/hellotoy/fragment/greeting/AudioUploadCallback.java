/*
 * Receives the result of the recorded-audio upload started by AudioUploadTask and, when the server
 * returns a non-empty string, passes it with the recorded duration to the fragment's uploadRecord.
 */
package com.nd.hellotoy.fragment.greeting;

import android.text.TextUtils;

import com.nd.famlink.R;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

class AudioUploadCallback extends ResultAdapter<String> {

    final AudioUploadTask task;

    AudioUploadCallback(AudioUploadTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(String data) {

        if (!TextUtils.isEmpty(data)) {

            // The duration is read from the fragment when the response arrives, not when the
            // upload began.
            task.fragment.uploadRecord(data, task.fragment.recordedDuration);

        } else {
            // A null or empty result shows this toast and skips uploadRecord.
            ToastUtil.showMessage("return url null");
        }

    }

    @Override
    public void onErrorCode(int code) {
        ToastUtil.showMessageRes(R.string.NetworkNotToForce);
    }

}
