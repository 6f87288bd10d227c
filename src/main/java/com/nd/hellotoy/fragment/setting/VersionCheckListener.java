/*
 * Sets the about screen's update note and its canCheckUpdate flag from the server's version range.
 */
package com.nd.hellotoy.fragment.setting;

import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.group.join.AppVersionChecker;

class VersionCheckListener implements AppVersionChecker.VersionCallback {
    final FragAboutUs fragment;

    VersionCheckListener(FragAboutUs fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVersionRange(int minVersionCode, int maxVersionCode) {
        fragment.canCheckUpdate = true;
        int localVersion = AppVersionChecker.getInstance().getLocalVersion();
        // A local code at or above the maximum disables checking and shows the up-to-date note.
        // Otherwise checking stays enabled and the new-version note is shown, while errors change
        // nothing.
        if (localVersion >= maxVersionCode) {
            fragment.canCheckUpdate = false;
            fragment.updateNoteText.setText(R.string.already_latest_version);
        } else {
            fragment.updateNoteText.setText(ResourceUtils.getString(R.string.new_version_to_update));
        }
    }

    @Override
    public void onError() {
    }
}
