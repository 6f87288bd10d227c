/*
 * Receives the path of a prepared cover image and uploads it as the user's cover; on success
 * CoverUrlCallback shows that same local path, while a failure to prepare the image only shows a
 * toast.
 */
package com.nd.circle;

import com.nd.hellotoy.utils.binding.IconManager;
import com.nd.toy.api.ToyApi;
import com.nd.toy.api.net.ToastUtil;

class CoverUploadCallback implements IconManager.IconCallback {

    final FriendCircleAty activity;

    CoverUploadCallback(FriendCircleAty activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final String path) {
        ToyApi.UserApi.uploadCover(path, new CoverUrlCallback(this, path));

    }

    @Override
    public void onFailure() {
        ToastUtil.showMessage("封面更新失败");

    }
}
