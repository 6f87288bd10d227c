/*
 * Listener for the file-details dialog opened by UploadMediaLongClickListener; its result handler
 * is empty, so closing the dialog has no side effect.
 */
package com.nd.hellotoy.fragment.album;

import com.nd.hellotoy.view.content.TipsDialog;

class DetailDialogCallback extends TipsDialog.SimpleActionListener {
    final UploadMediaLongClickListener listener;

    DetailDialogCallback(UploadMediaLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(TipsDialog dialog) {

    }
}
