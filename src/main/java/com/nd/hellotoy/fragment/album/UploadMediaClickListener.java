/*
 * Starts uploading the local music file whose row button was clicked. It stops any playing voice
 * first and shows a wait message in the loading dialog.
 */
package com.nd.hellotoy.fragment.album;

import android.view.View;

import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.bs.process.FileUploader;
import com.nd.hellotoy.bs.process.LocalMusicScanner;
import com.nd.hellotoy.bs.process.VoicePlayer;

import java.io.File;

class UploadMediaClickListener
    implements android.view.View.OnClickListener
{
    final FragUserScanLocalMedia fragment;

    UploadMediaClickListener(FragUserScanLocalMedia fraguserscanlocalmedia)
    {
        super();
        fragment = fraguserscanlocalmedia;
    }

    @Override
    public void onClick(View view)
    {
        if (VoicePlayer.isPlaying())
        {
            VoicePlayer.stop();
        }
        // The clicked view's tag must hold the Integer index of its row in mediaList. A missing
        // tag throws when it is unboxed.
        int index = (Integer)view.getTag();
        LocalMusicScanner.MusicItem musicitem = fragment.mediaList.get(index);
        File file = new File(musicitem.path);
        fragment.loadingHelper.setMessage(ResourceUtils.getString(R.string.wait_hint));
        // The upload is called with the argument 2 and reports to UploadMediaCallback, which keeps
        // the MusicItem for the later add step.
        FileUploader.upload(file, 2, new UploadMediaCallback(this, musicitem));
    }
}
