/*
 * Final step for one upload item: success reports true and any error code reports false to
 * onItemUploaded, together with the item's index.
 */
package com.nd.hellotoy.fragment.square;

import com.nd.toy.api.ResultAdapter;

class UploadResultCallback extends ResultAdapter<String> {

    final FragUploadAlbumDetail detail;
    final int index;

    UploadResultCallback(FragUploadAlbumDetail detail, int index) {
        this.detail = detail;
        this.index = index;
    }

    @Override
    public void onSuccess(String result) {
        detail.onItemUploaded(true, index);
    }

    @Override
    public void onErrorCode(int errorCode) {
        detail.onItemUploaded(false, index);
    }
}
