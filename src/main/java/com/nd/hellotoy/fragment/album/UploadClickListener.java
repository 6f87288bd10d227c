/*
 * Uploads the local file behind a row of FragUploadMedia. It stops any in-app playback, reads the
 * row index from the view's tag, sets the wait text, and hands the file to FileUploader with an
 * UploadCallback.
 */
package com.nd.hellotoy.fragment.album;

import android.view.View;

import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.bs.process.FileUploader;
import com.nd.hellotoy.bs.process.LocalMusicScanner;
import com.nd.hellotoy.bs.process.VoicePlayer;

import java.io.File;

class UploadClickListener implements View.OnClickListener {
    final FragUploadMedia fragment;

    UploadClickListener(FragUploadMedia fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (VoicePlayer.isPlaying()) {
            VoicePlayer.stop();
        }

        int i = (Integer) view.getTag();
        LocalMusicScanner.MusicItem item = fragment.mediaList.get(i);
        File file = new File(item.path);
        fragment.waitDialog.setMessage(ResourceUtils.getString(R.string.wait_hint));
        // The callback reaches the fragment's wait dialog through this listener.
        FileUploader.upload(file, 2, new UploadCallback(this));
    }
}
