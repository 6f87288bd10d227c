/*
 * Compares the installed version with the range the server reports. A version equal to max
 * continues to auto login; one below max starts the update check, for example local 10 with max
 * 12. min is not read, a version above max does nothing, and errors do nothing.
 */
package com.nd.hellotoy.aty.login;

import com.nd.hellotoy.group.join.AppVersionChecker;
import com.nd.update.UpdateManager;

class VersionCheckCallback implements AppVersionChecker.VersionCallback{

    VersionCheckCallback(AtyWelcome atyWelcome) {
        welcome = atyWelcome;
    }

    final AtyWelcome welcome;

    @Override
    public void onVersionRange(final int min, final int max) {
            int curVersion = AppVersionChecker.getInstance().getLocalVersion();
            if (curVersion == max) {
                welcome.autoLogin();
            }
            else if (max > curVersion) {
                UpdateManager.autoCheck();
            }

    }

    @Override
    public void onError() {

    }

}
