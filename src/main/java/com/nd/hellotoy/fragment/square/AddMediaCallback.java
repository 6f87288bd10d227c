/*
 * Handles the server reply for the upload entry at position index of FragCustomUploadAlbum. A
 * positive media id goes to deleteMediaItem, and every other outcome goes to onItemUploaded(false,
 * index).
 */
package com.nd.hellotoy.fragment.square;

import com.nd.famlink.R;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

class AddMediaCallback extends ResultAdapter<Long> {
    final FragCustomUploadAlbum album;
    final int index;

    AddMediaCallback(FragCustomUploadAlbum album, int index) {
        this.album = album;
        this.index = index;
    }

    @Override
    public void onSuccess(Long mediaId) {
        // An id of 0 or below counts as a failure, e.g. 0 leads to onItemUploaded(false, index).
        if (mediaId.longValue() > 0) {
            this.album.deleteMediaItem(mediaId.longValue(), this.index);
        } else {
            this.album.onItemUploaded(false, this.index);
        }
    }

    @Override
    public void onErrorCode(int errorCode) {
        ToastUtil.showMessageRes(R.string.AddFailure);
        this.album.onItemUploaded(false, this.index);
    }
}
