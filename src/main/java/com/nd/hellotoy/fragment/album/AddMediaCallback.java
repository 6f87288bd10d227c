/*
 * Reports the result of adding one media item for FragUserAlreadUploadMedia. It rewrites the wait
 * dialog's text and schedules a runnable that dismisses the dialog shortly afterwards. On success
 * it also records the media id in the fragment's selected set and refreshes the adapter, so the
 * item shows as added.
 */
package com.nd.hellotoy.fragment.album;

import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

class AddMediaCallback extends ResultAdapter<String> {
    final FragUserAlreadUploadMedia fragment;

    final MsgEntity.MediaDetail media;

    AddMediaCallback(FragUserAlreadUploadMedia fragment, MsgEntity.MediaDetail media) {
        this.fragment = fragment;
        this.media = media;
    }

    @Override
    public void onSuccess(String s) {
        fragment.waitDialog.getContentText().setText(ResourceUtils.getString(R.string.AddSuccess));
        // The success text stays on screen for 200 ms before HideSuccessToastRunnable dismisses
        // the dialog; the failure path waits only 100 ms.
        ResourceUtils.postDelayed(new HideSuccessToastRunnable(this), 200L);
        fragment.selectedIds.add(media.mediaId);
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onErrorCode(int errorCode) {
        fragment.waitDialog.getContentText().setText(ResourceUtils.getString(R.string.AddFailure));
        ResourceUtils.postDelayed(new HideFailureToastRunnable(this), 100L);
    }
}
