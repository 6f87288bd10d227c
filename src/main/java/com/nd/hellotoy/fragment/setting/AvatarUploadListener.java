/*
 * Handles the server reply to the avatar profile update by posting the new icon path to
 * UserHeadImageView and storing that path in the saved user.
 */
package com.nd.hellotoy.fragment.setting;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.view.content.UserHeadImageView;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

class AvatarUploadListener extends ResultAdapter<MsgEntity.User> {
    final AvatarUploadCallback parent;
    final String path;

    AvatarUploadListener(AvatarUploadCallback parent, String path) {
        this.parent = parent;
        this.path = path;
    }

    @Override
    public void onSuccess(MsgEntity.User data) {
        DimenUtils.showToast(R.string.avater_update_suc);
        UserHeadImageView.post(path);
        // The icon is set to the posted path even when the server returns a user, so the saved
        // icon matches what was sent.
        if (data != null) {
            data.icon = path;
            UserSession.saveUser(data);
        } else {
            // With a null reply, the cached session user is updated instead. If there is no
            // session user, nothing is saved, but the success toast and the post still happen.
            MsgEntity.User user = UserSession.getCurrentUser();
            if (user != null) {
                user.icon = path;
                UserSession.saveUser(user);
            }
        }
    }

    @Override
    public void onErrorCode(int code) {
        DimenUtils.showToast(R.string.avater_update_fail);
    }
}
