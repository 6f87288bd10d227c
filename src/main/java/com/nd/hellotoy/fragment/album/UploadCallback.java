/*
 * Reports an upload started by UploadClickListener through the fragment's wait dialog. Progress
 * rewrites the dialog text as a percentage. Success shows the success text and posts
 * UploadHideRunnable to dismiss the dialog after 500 ms. Failure sets the failure text and
 * dismisses the dialog at once.
 */
package com.nd.hellotoy.fragment.album;

import android.text.TextUtils;
import android.util.Log;

import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.toy.api.ResultAdapter;

class UploadCallback extends ResultAdapter<String> {
    final UploadClickListener listener;

    UploadCallback(UploadClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(final String url) {
        listener.fragment.waitDialog.getContentText().setText(ResourceUtils.getString(R.string.UploadingSucess));
        ResourceUtils.postDelayed(new UploadHideRunnable(this), 500L);

        Log.d("upload", "onBsSuccess");
        if (!TextUtils.isEmpty(url)) {
        }

    }

    @Override
    public void onErrorCode(int errorCode) {
        listener.fragment.waitDialog.getContentText().setText(ResourceUtils.getString(R.string.UploadingFailure));
        // Dismissed right after the text is set, unlike success, which waits 500 ms.
        listener.fragment.waitDialog.dismissIfShowing();

        Log.d("upload", "onBsFail");
    }

    @Override
    public void onProgress(long totalBytes, long progress, boolean done) {
        // Multiplying before dividing keeps the integer result exact to the percent: 250 of 1000
        // bytes gives 25000 / 1000 = 25, shown as "25%".
        final long percent = 100 * progress / totalBytes;
        listener.fragment.waitDialog.getContentText().setText(percent + "%");
        Log.d("upload", progress + "/" + totalBytes + "%");
    }
}
