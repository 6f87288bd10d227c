/*
 * Tracks the upload of one local music file started by UploadMediaClickListener, showing progress
 * and the outcome in the fragment's loading dialog. When the upload returns a non-empty string,
 * the fragment adds the file to the album using that string.
 */
package com.nd.hellotoy.fragment.album;

import android.text.TextUtils;
import android.util.Log;

import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.bs.process.LocalMusicScanner;
import com.nd.toy.api.ResultAdapter;

class UploadMediaCallback extends ResultAdapter<String>
{
    final LocalMusicScanner.MusicItem media;
    final UploadMediaClickListener parent;

    UploadMediaCallback(UploadMediaClickListener uploadmediaclicklistener, LocalMusicScanner.MusicItem musicitem)
    {
        super();
        parent = uploadmediaclicklistener;
        media = musicitem;
    }

    @Override
    public void onErrorCode(int i)
    {
        // The failure text is set just before the dialog is hidden, in the same call.
        parent.fragment.loadingHelper.getContentText().setText(ResourceUtils.getString(R.string.UploadingFailure));
        parent.fragment.loadingHelper.dismissIfShowing();
        Log.d("upload", "onBsFail");
    }

    @Override
    public void onProgress(long l, long l1, boolean flag)
    {
        // The percentage is bytes done times 100 divided by the total, in integer math. For
        // example, 512 of 2048 gives 51200 / 2048 = 25.
        long l2 = 100L * l1 / l;
        parent.fragment.loadingHelper.getContentText().setText(l2 + "%");
        Log.d("upload", l1 + "/" + l + "%");
    }

    @Override
    public void onSuccess(String s)
    {
        parent.fragment.loadingHelper.getContentText().setText(ResourceUtils.getString(R.string.UploadingSucess));
        // The success text stays on screen for 500 ms before UploadSuccessDismissRunnable hides
        // it.
        ResourceUtils.postDelayed(new UploadSuccessDismissRunnable(this), 500L);
        Log.d("upload", "onBsSuccess");
        if (!TextUtils.isEmpty(s))
        {
            FragUserScanLocalMedia.callUploadMedia(parent.fragment, media, s);
        }
    }
}
