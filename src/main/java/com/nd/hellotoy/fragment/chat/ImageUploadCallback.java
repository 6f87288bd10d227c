/*
 * Result of an IconManager upload. The returned URL goes to updateGroupAvatar on the group-detail
 * fragment; a failure only shows the send_img_fail toast.
 */
package com.nd.hellotoy.fragment.chat;

import com.nd.famlink.R;
import com.nd.hellotoy.utils.binding.IconManager;
import com.nd.toy.api.net.ToastUtil;

class ImageUploadCallback implements IconManager.IconCallback {
    final FragGroupDetail detail;

    ImageUploadCallback(FragGroupDetail groupDetail) {
        detail = groupDetail;
    }

    @Override
    public void onSuccess(String iconUrl) {
        detail.updateGroupAvatar(iconUrl);
    }

    @Override
    public void onFailure() {
        ToastUtil.showMessageRes(R.string.send_img_fail);
    }
}
