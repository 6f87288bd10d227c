/*
 * Callback for AppVersionChecker. When the server's highest version is above the installed one it
 * starts UpdateManager.autoCheck, and it ignores errors.
 */
package com.nd.hellotoy.aty;

import com.nd.hellotoy.group.join.AppVersionChecker;
import com.nd.update.UpdateManager;

class UpdateCheckListener implements AppVersionChecker.VersionCallback {

    final AtyMain owner;

    UpdateCheckListener(AtyMain owner) {
        this.owner = owner;
    }

    @Override
    public void onError() {
    }

    @Override
    public void onVersionRange(int min, int max) {
        int local = AppVersionChecker.getInstance().getLocalVersion();
        // Example: with local version 12, a max of 13 starts the update check, while a max of 12
        // does nothing. min is not consulted.
        if (max > local) {
            UpdateManager.autoCheck();
        }
    }

}
