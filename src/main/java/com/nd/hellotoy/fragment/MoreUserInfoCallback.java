/*
 * Handles the answer to a user info request for FragMore. On success with a user, it saves the
 * user in the session first and then writes the nickname and avatar straight into the fragment's
 * views. A null user changes nothing, and the fragment keeps what it already shows.
 */
package com.nd.hellotoy.fragment;

import com.cy.imagelib.ImageLoaderUtils;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

/**
 * Shows the freshly fetched user's name and avatar on the more tab and keeps the user in the
 * session; errors leave what is shown.
 */
class MoreUserInfoCallback extends ResultAdapter<MsgEntity.User> {
    final FragMore moreFragment;

    MoreUserInfoCallback(FragMore inst) {
        moreFragment = inst;
    }

    @Override
    public void onSuccess(MsgEntity.User user) {
        if (user != null) {
            UserSession.saveUser(user);
            moreFragment.userNameText.setText(user.nickName);
            ImageLoaderUtils.getInstance().displayImage(user.icon, moreFragment.avatarView);
        }
    }
}
