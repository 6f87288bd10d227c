/*
 * Reports the upload of one FragCustomUploadAlbum entry to onItemUploaded: true on success and
 * false on error. The success response string is ignored, and index names the entry.
 */
package com.nd.hellotoy.fragment.square;

import com.nd.toy.api.ResultAdapter;

class UploadAlbumCallback extends ResultAdapter<String> {
    final FragCustomUploadAlbum album;
    final int index;

    UploadAlbumCallback(FragCustomUploadAlbum album, int index) {
        this.album = album;
        this.index = index;
    }

    @Override
    public void onSuccess(String response) {
        this.album.onItemUploaded(true, this.index);
    }

    @Override
    public void onErrorCode(int errorCode) {
        this.album.onItemUploaded(false, this.index);
    }
}
