/*
 * Fills FragToyRomVersion's version page from the server reply. It sets the current and newest
 * version text and the description, and shows the update button when the two version strings
 * differ. An error code changes nothing.
 */
package com.nd.hellotoy.fragment.toy;

import android.view.View;

import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

class RomVersionCallback extends ResultAdapter<MsgEntity.ToyVersion>{
    FragToyRomVersion fragment;
    RomVersionCallback(FragToyRomVersion fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(MsgEntity.ToyVersion version) {
        if (version != null) {
            fragment.versionText.setText(
                    String.format(ResourceUtils.getString(R.string.CurrentVersion), version.version)
            );

            fragment.lastVersionText.setText(
                    String.format(ResourceUtils.getString(R.string.TheNewestVersion), version.latestVersion)
            );

            fragment.descText.setText(version.desc);

            // This only ever makes the button visible; matching versions leave it in whatever
            // state it already had.
            if (!version.version.equals(version.latestVersion)) {
                fragment.updateButton.setVisibility(View.VISIBLE);
            }
        }
        // This is stored even when the reply is null, so latestRom can be null afterwards.
        fragment.latestRom = version;
    }

    @Override
    public void onErrorCode(int code) {

    }
}
