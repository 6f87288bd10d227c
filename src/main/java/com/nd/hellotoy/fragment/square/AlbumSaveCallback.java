/*
 * Handles saving one uploaded item, identified by its index, into the album being built.
 */
package com.nd.hellotoy.fragment.square;

import com.nd.toy.api.ResultAdapter;

class AlbumSaveCallback extends ResultAdapter<Long> {

    final FragCreateAlbumDetail fragment;
    final int index;

    AlbumSaveCallback(FragCreateAlbumDetail fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onSuccess(Long mediaId) {
        // Only a positive media id counts as saved, and it is recorded before the item is marked
        // uploaded; zero, a negative id or an error code all go to onUploadFailed.
        if (mediaId > 0) {
            fragment.recordMediaId(mediaId, index);
            fragment.onItemUploaded(true, index);
        } else {
            fragment.onUploadFailed();
        }
    }

    @Override
    public void onErrorCode(int i) {
        fragment.onUploadFailed();
    }
}
