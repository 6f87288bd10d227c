/*
 * Starts sending a recording. It logs a tracking event and checks that the recorded file exists.
 * It then plays the rocket animation and hands the file to FileUploader with an
 * AudioUploadCallback, which carries the result back to the same fragment.
 */
package com.nd.hellotoy.fragment.greeting;

import com.nd.famlink.R;
import com.nd.hellotoy.EventTracker;
import com.nd.hellotoy.bs.process.FileUploader;
import com.nd.toy.api.net.ToastUtil;

import java.io.File;

class AudioUploadTask implements Runnable {

    final FragGreetingRecord fragment;

    AudioUploadTask(FragGreetingRecord fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

        EventTracker.trackEvent(fragment.activity, "sendAudio_id");

        // recordedPath must be non-null here, because new File(null) throws a
        // NullPointerException.
        final File file = new File(fragment.recordedPath);

        if (file != null && file.exists()) {

            fragment.playRocketAnimation();
            FileUploader.upload(file, 2,
                    new AudioUploadCallback(this));

        } else {
            // A missing file shows the record-failure toast and starts neither the animation nor
            // the upload.
            ToastUtil.showMessageRes(R.string.record_fail);
        }

    }

}
