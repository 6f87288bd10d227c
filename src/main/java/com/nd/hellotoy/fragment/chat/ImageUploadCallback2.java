/*
 * Receives the result of uploading a group picture through IconManager. On success the returned
 * url goes to updateGroupAvatar; on failure a send-failed toast is shown.
 */
package com.nd.hellotoy.fragment.chat;

import com.nd.famlink.R;
import com.nd.hellotoy.utils.binding.IconManager;
import com.nd.toy.api.net.ToastUtil;

class ImageUploadCallback2 implements IconManager.IconCallback {
    final FragGroupSetting owner;

    ImageUploadCallback2(FragGroupSetting owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String url) {
        owner.updateGroupAvatar(url);
    }

    @Override
    public void onFailure() {
        ToastUtil.showMessageRes(R.string.send_img_fail);
    }
}
