/*
 * Reports one album item's upload back to FragCreateAlbumDetail by its index. A non-empty URL is
 * added to the album, while an empty URL or any error code counts as a failure. Progress updates
 * that item's percentage in the upload list.
 */
package com.nd.hellotoy.fragment.square;

import android.text.TextUtils;

import com.nd.toy.api.ResultAdapter;

class AlbumCoverUploadCallback extends ResultAdapter<String> {

    final FragCreateAlbumDetail fragment;
    final int index;

    AlbumCoverUploadCallback(FragCreateAlbumDetail fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onSuccess(String mediaUrl) {
        if (!TextUtils.isEmpty(mediaUrl)) {
            fragment.addMediaToAlbum(index, mediaUrl);
        } else {
            fragment.onUploadFailed();
        }
    }

    @Override
    public void onErrorCode(int i) {
        fragment.onUploadFailed();
    }

    @Override
    public void onProgress(long max, long progress, boolean isCompleted) {
        // Percent is computed in long arithmetic before the cast, so 512 of 2048 gives 51200 /
        // 2048 = 25; max must be nonzero, since long division by zero throws ArithmeticException.
        long per = progress * 100 / max;
        fragment.uploadItems.get(index).progress = (int)per;
        fragment.uploadAdapter.notifyDataSetChanged();
    }
}
