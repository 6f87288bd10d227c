/*
 * Click listener bound to a FragMediaUpload; clicks take no action.
 */
package com.nd.hellotoy.fragment.album;

import android.view.View;

class MediaUploadNoopClickListener implements View.OnClickListener {


    final FragMediaUpload fragment;

    MediaUploadNoopClickListener(FragMediaUpload f) {
        fragment = f;
    }

    @Override
    public void onClick(View view) {
    }
}
