/*
 * Runs when the welcome screen resumes. With a stored user it connects the push socket, then
 * fetches user info when the profile is incomplete and there is no session token; otherwise it
 * opens the main screen. Without a stored user it does nothing.
 */
package com.nd.hellotoy.aty.login;

import android.content.Intent;
import android.text.TextUtils;

import com.nd.hellotoy.aty.AtyMain;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.MsgEntity;

import cn.nd.httpcloud.model.Session;

class AutoLoginRunnable implements Runnable {
    final AtyWelcome welcome;

    AutoLoginRunnable(AtyWelcome welcome) {
        this.welcome = welcome;
    }

    @Override
    public void run() {
        MsgEntity.User user = UserSession.getCurrentUser();
        if (user != null) {
            welcome.connectWebSocket();

            Session session = UserSession.getSession();
            if (!UserSession.isProfileComplete() && (session == null || TextUtils.isEmpty(session.token))) {

                welcome.fetchUserInfo(user.userId);
            } else {

                welcome.startActivity(new Intent(welcome.activity, AtyMain.class));
                welcome.finish();
            }
        }
    }
}
