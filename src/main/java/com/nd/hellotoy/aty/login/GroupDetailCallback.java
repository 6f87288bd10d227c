/*
 * Handles the album-category reply in the welcome login chain. A non-null reply is cached and
 * starts the push socket. The same profile-and-token test as in AutoLoginRunnable then chooses
 * between fetching user info and opening the main screen.
 */
package com.nd.hellotoy.aty.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.nd.hellotoy.aty.AtyMain;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

import cn.nd.httpcloud.model.Session;

class GroupDetailCallback extends ResultAdapter<MsgEntity.GroupDetial> {
    final AtyWelcome welcome;

    GroupDetailCallback(AtyWelcome atyWelcome) {
        welcome = atyWelcome;
    }

    @Override
    public void onSuccess(MsgEntity.GroupDetial detial) {

        if (detial != null) {
            UserSession.saveGroupDetail(detial);
            welcome.connectWebSocket();
        }
        Session session = UserSession.getSession();
        if (!UserSession.isProfileComplete() && (session == null || TextUtils.isEmpty(session.token))) {

            // If starting the user-info fetch throws, the main screen opens instead and the
            // welcome screen closes.
            try {
                welcome.fetchUserInfo(UserSession.getUserId());
            } catch (Exception e) {
                welcome.startActivity(new Intent(welcome.activity, AtyMain.class));
                welcome.finish();
            }
        } else {
            welcome.startActivity(new Intent(welcome.activity, AtyMain.class));
            welcome.finish();
        }
    }

    /**
     * On an error the WeChat button that autoLogin hid is shown again, so the user can log in by
     * hand.
     */
    @Override
    public void onErrorCode(int errorCode) {
        welcome.wxLoginButton.setVisibility(View.VISIBLE);
    }
}
