/*
 * Handles a manual update check. Given the server's version range, it either tells the user the
 * app is current or forces the update flow.
 */
package com.nd.hellotoy.fragment.setting;

import com.nd.famlink.R;
import com.nd.hellotoy.group.join.AppVersionChecker;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.net.ToastUtil;
import com.nd.update.UpdateManager;

class UpdateCheckListener implements AppVersionChecker.VersionCallback {
    final FragAboutUs fragment;

    UpdateCheckListener(FragAboutUs fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVersionRange(int minVersionCode, int maxVersionCode) {
        fragment.hideLoading();
        int localVersion = AppVersionChecker.getInstance().getLocalVersion();
        // Only the maximum code is compared. For example, a local 12 against a maximum of 12 shows
        // the up-to-date toast, while a local 11 sets the force-update flag and calls
        // UpdateManager.autoCheck.
        if (localVersion >= maxVersionCode) {
            ToastUtil.showToastRes(R.string.already_latest_version);
        } else if (maxVersionCode > localVersion) {
            UserSession.setForceUpdate(true);
            UpdateManager.autoCheck();
        }
    }

    @Override
    public void onError() {
        fragment.hideLoading();
        ToastUtil.showMessageRes(R.string.query_version_fail);
    }
}
