/*
 * Finishes an update check started by the user for FragMore. Both handlers hide the loading
 * indicator first. The installed version is then compared with the server's current version: the
 * code either shows a toast saying the app is up to date, or flags a new version in the session
 * and starts the update manager.
 */
package com.nd.hellotoy.fragment;

import com.nd.famlink.R;
import com.nd.hellotoy.group.join.AppVersionChecker;
import com.nd.hellotoy.utils.AppUtils;
import com.nd.toy.api.net.ToastUtil;
import com.nd.update.UpdateManager;
import com.nd.hellotoy.utils.binding.UserSession;

class MoreVersionUpdateCallback implements AppVersionChecker.VersionCallback {
    final FragMore moreFragment;

    MoreVersionUpdateCallback(FragMore inst) {
        moreFragment = inst;
    }

    @Override
    public void onVersionRange(int minVersion, int currentVersion) {
        moreFragment.hideLoading();
        int appVersionCode = AppVersionChecker.getInstance().getLocalVersion();
        // Equal versions count as up to date; for example, local 12 and current 12 show the toast.
        if (appVersionCode >= currentVersion) {//不需要更新
            ToastUtil.showToastRes(R.string.already_latest_version);
        } else {//有更新
            if (currentVersion > appVersionCode) {
                UserSession.setHasNewVersion(true);
                UpdateManager.autoCheck();
            }
        }
    }

    @Override
    public void onError() {
        moreFragment.hideLoading();
        ToastUtil.showMessageRes(R.string.query_version_fail);
    }
}
