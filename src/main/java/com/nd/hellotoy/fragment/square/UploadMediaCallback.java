/*
 * Tracks the upload of the file at position index of uploadItems. Progress updates its row, a
 * returned url moves it on to submitMediaItem, and any other outcome marks it failed.
 */
package com.nd.hellotoy.fragment.square;

import android.text.TextUtils;

import com.nd.toy.api.ResultAdapter;

class UploadMediaCallback extends ResultAdapter<String> {
    final FragCustomUploadAlbum album;
    final int index;

    UploadMediaCallback(FragCustomUploadAlbum album, int index) {
        this.album = album;
        this.index = index;
    }

    @Override
    public void onSuccess(String url) {
        // TextUtils.isEmpty treats a null url as empty too, so null also counts as a failure.
        if (TextUtils.isEmpty(url)) {
            this.album.onItemUploaded(false, this.index);
        } else {
            this.album.submitMediaItem(this.index, url);
        }
    }

    @Override
    public void onErrorCode(int errorCode) {
        this.album.onItemUploaded(false, this.index);
    }

    @Override
    public void onProgress(long len, long pos, boolean toNet) {
        // The percentage of bytes sent, e.g. pos 500 of len 2000 gives 25.
        int percent = (int) ((100L * pos) / len);
        this.album.uploadItems.get(this.index).progress = percent;
        this.album.uploadAdapter.notifyDataSetChanged();
    }
}
