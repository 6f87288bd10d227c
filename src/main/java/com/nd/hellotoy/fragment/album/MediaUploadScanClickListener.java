/*
 * Opens CaptureCodeActivity for a result, so the scan returns to FragMediaUpload's
 * onActivityResult under request code 1001.
 */
package com.nd.hellotoy.fragment.album;

import android.content.Intent;
import android.view.View;

import com.zbar.lib.CaptureCodeActivity;

class MediaUploadScanClickListener implements View.OnClickListener {

    final FragMediaUpload fragment;

    MediaUploadScanClickListener(FragMediaUpload f) {
        fragment = f;

    }

    @Override
    public void onClick(View view) {
        Intent it = new Intent(fragment.activity, CaptureCodeActivity.class);
        fragment.startActivityForResult(it, 1001);

    }
}
