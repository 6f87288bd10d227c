/*
 * Receives the resolved test-server host. On success it is stored through UserSession.saveToken;
 * on failure a short toast appears on the welcome screen.
 */
package com.nd.hellotoy.aty.login;

import android.widget.Toast;

import com.nd.famlink.R;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.net.HostResolver;

class LoginTokenCallback implements HostResolver.ResolveCallback {
    final AtyWelcome welcome;

    LoginTokenCallback(AtyWelcome atyWelcome) {
        welcome = atyWelcome;
    }

    @Override
    public void onSuccess(String resolveHost) {
        UserSession.saveToken(resolveHost);
    }

    @Override
    public void onError(Exception ex) {
        Toast.makeText(welcome.context, R.string.NetworkNotToForce, Toast.LENGTH_SHORT).show();
    }
}
