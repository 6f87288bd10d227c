/*
 * Applies the result of a like request to the detail fragment's like icon and its playCount field.
 */
package com.nd.hellotoy.fragment.radio;

import com.nd.famlink.R;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

class LikeResultCallback extends ResultAdapter<Integer> {

    final FragRadioAlbumItemDetial detail;

    LikeResultCallback(FragRadioAlbumItemDetial detail) {
        this.detail = detail;
    }

    @Override
    public void onSuccess(Integer isLike) {
        // A response of 1 shows the liked icon and sets playCount to 1. Any other value shows the
        // unliked icon and sets -1, and an error shows a toast and sets 0.
        if (isLike == 1) {
            detail.updateLikeIcon(true);
            detail.playCount = 1;
        } else {
            detail.updateLikeIcon(false);
            detail.playCount = -1;
        }
    }

    @Override
    public void onErrorCode(int errorCode) {
        ToastUtil.showToastRes(R.string.like_fail);
        detail.playCount = 0;
    }
}
