/*
 * Shows the sender's avatar on the face-to-face receiver. The icon of the user looked up by
 * GroupJoinListener is loaded into otherAvatarView, and an error shows a plain toast.
 */
package com.nd.hellotoy.fragment.chat;

import com.cy.imagelib.ImageLoaderUtils;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

class UserInfoCallback extends ResultAdapter<MsgEntity.User> {
    final GroupJoinListener parent;

    UserInfoCallback(GroupJoinListener listener) {
        parent = listener;
    }

    @Override
    public void onSuccess(MsgEntity.User info) {
        if (info != null) {
            ImageLoaderUtils.getInstance().displayImage(info.icon, parent.receiver.otherAvatarView);
        }
    }

    @Override
    public void onErrorCode(int errCode) {
        ToastUtil.showToast("query error");
    }
}
