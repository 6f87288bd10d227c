/*
 * Handles the reply to adding one media entry for the upload item at index: a positive id moves
 * that item on to uploadAlbumItem, while a zero or negative id or an error code marks it failed
 * through onItemUploaded.
 */
package com.nd.hellotoy.fragment.square;

import com.nd.famlink.R;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

class AddMediaCallback2 extends ResultAdapter<Long> {

    final FragUploadAlbumDetail detail;
    final int index;

    AddMediaCallback2(FragUploadAlbumDetail detail, int index) {
        this.detail = detail;
        this.index = index;
    }

    @Override
    public void onSuccess(Long result) {
        if (result > 0) {
            detail.uploadAlbumItem(result, index);
        }
        else {
            detail.onItemUploaded(false, index);
        }
    }

    @Override
    public void onErrorCode(int errorCode) {
        // Only the error-code path shows a toast; a non-positive id fails the item silently.
        ToastUtil.showMessageRes(R.string.AddFailure);
        detail.onItemUploaded(false, index);
    }
}
