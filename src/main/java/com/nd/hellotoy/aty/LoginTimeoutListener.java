/*
 * Handles session expiry and session invalidity the same way, by showing the main activity's
 * login-timeout tip. It does nothing else, such as clearing the session.
 */
package com.nd.hellotoy.aty;

import com.nd.famlink.R;

import cn.nd.httpcloud.async.SessionListener;

class LoginTimeoutListener implements SessionListener {

    LoginTimeoutListener(AtyMain activity) {
        this.activity = activity;
    }

    final AtyMain activity;

    @Override
    public void onSessionExpired() {
        activity.showTipMessage(activity.getString(R.string.login_state_timeout));
    }

    @Override
    public void onSessionInvalid() {
        activity.showTipMessage(activity.getString(R.string.login_state_timeout));
    }
}
