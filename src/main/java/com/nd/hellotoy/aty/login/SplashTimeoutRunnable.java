/*
 * Fallback posted by fetchUserInfo. If the user-info reply has not removed it, it sets skipToMain
 * so that a later reply does nothing, then opens the main screen.
 */
package com.nd.hellotoy.aty.login;

import android.content.Intent;

import com.nd.hellotoy.aty.AtyMain;

class SplashTimeoutRunnable implements Runnable {
    SplashTimeoutRunnable(AtyWelcome atyWelcome) {
        welcome = atyWelcome;
    }

    final AtyWelcome welcome;

    @Override
    public void run() {
        welcome.skipToMain = true;
        welcome.startActivity(new Intent(welcome.activity, AtyMain.class));
        welcome.finish();
    }
}
