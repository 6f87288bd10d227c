/*
 * After IconManager reports an uploaded icon, sends the user's profile again with that icon, and
 * AvatarUploadListener handles the server reply.
 */
package com.nd.hellotoy.fragment.setting;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.nd.hellotoy.utils.binding.IconManager;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;

class AvatarUploadCallback implements IconManager.IconCallback {
    final FragPersonalInfo fragment;

    AvatarUploadCallback(FragPersonalInfo fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String icon) {
        MsgEntity.User user = UserSession.getCurrentUser();
        // With no saved user, the nickname sent is an empty string rather than null.
        String nickName = user != null ? user.nickName : "";
        ToyApi.UserApi.loginUser(nickName, icon, new AvatarUploadListener(this, icon));
    }

    @Override
    public void onFailure() {
        // Upload failure only shows a toast, and no profile call is made.
        DimenUtils.showToast(R.string.send_img_fail);
    }
}
