/*
 * Tracks the upload of the item at index: a non-empty result goes on to submitItem, while an empty
 * result or an error code marks that item failed, and each progress update rewrites the item's
 * percent and redraws the list.
 */
package com.nd.hellotoy.fragment.square;

import android.text.TextUtils;

import com.nd.toy.api.ResultAdapter;

class UploadProgressCallback extends ResultAdapter<String> {

    final FragUploadAlbumDetail detail;
    final int index;

    UploadProgressCallback(FragUploadAlbumDetail detail, int index) {
        this.detail = detail;
        this.index = index;
    }

    @Override
    public void onSuccess(String result) {
        if (!TextUtils.isEmpty(result)) {
            detail.submitItem(index, result);
        }
        else {
            detail.onItemUploaded(false, index);
        }
    }

    @Override
    public void onErrorCode(int errorCode) {
        detail.onItemUploaded(false, index);
    }

    @Override
    public void onProgress(long total, long current, boolean done) {
        // The percent uses integer division after multiplying in long: 3,000 of 8,000 bytes gives
        // 300,000 / 8,000 = 37.
        long p = current * 100 / total;
        detail.items.get(index).progress = (int)p;
        detail.adapter.notifyDataSetChanged();
    }
}
