/*
 * Sets the about-us red dot of FragMore from a version check. The dot is hidden first and shown
 * only when the reported current version is newer than the installed one; minVersion is not used.
 */
package com.nd.hellotoy.fragment;

import android.view.View;

import com.nd.hellotoy.group.join.AppVersionChecker;

class MoreVersionCheckListener implements AppVersionChecker.VersionCallback {
    final FragMore moreFragment;

    MoreVersionCheckListener(FragMore inst) {
        moreFragment = inst;
    }

    @Override
    public void onVersionRange(int minVersion, int currentVersion) {
        moreFragment.aboutUsDot.setVisibility(View.INVISIBLE);
        int appVersionCode = AppVersionChecker.getInstance().getLocalVersion();
        // hasNewVersion is refreshed only while a listener is attached. For example, local 10 and
        // current 12 make it true and report the dot as on.
        if (moreFragment.listener != null) {
            moreFragment.hasNewVersion = currentVersion > appVersionCode;
            moreFragment.listener.onRedDotChanged(moreFragment.hasNewVersion || moreFragment.hasNewFeedback);
        }
        if (appVersionCode < currentVersion) {//有更新
            if (currentVersion > appVersionCode) {
                moreFragment.aboutUsDot.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onError() {

    }
}
