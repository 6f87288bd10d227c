/*
 * Shows firmware version details and lets the user request an upgrade. initData asks
 * ItemApi.getToyMeta for the toy's version data, passing this fragment to RomVersionCallback. The
 * version texts, update button, latestRom and progressDialog are package-private fields. The
 * update button calls startUpdate, which sends latestRom.latestVersion through searchToys with
 * UpgradeCommandCallback, but only once latestRom is non-null.
 */
package com.nd.hellotoy.fragment.toy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.cy.widgetlibrary.view.content.LoadingDialog;
import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi.ItemApi;

/**
 * 固件的版本号显示；
 * 提供最新的版本号，升级提示；
 */
public class FragToyRomVersion extends BaseFragment implements View.OnClickListener {
    private CustomTitleView titleView;

    TextView versionText;
    TextView lastVersionText;
    TextView descText;
    Button updateButton;

    /**
     * Null until set elsewhere; startUpdate does nothing while it is null.
     */
    MsgEntity.ToyVersion latestRom = null;
    LoadingDialog progressDialog;

    @Override
    protected int getLayoutId2() {
        return R.layout.frag_toy_rom_version;
    }

    @Override
    protected void initView(View rootView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        titleView = findView(R.id.vTitle);
        versionText = findView(R.id.tvVersion);
        lastVersionText = findView(R.id.tvLastVersion);
        descText = findView(R.id.tvDesc);
        updateButton = findView(R.id.btnUpdate);
        titleView.setTitle(R.string.FirmwareVersion);
        updateButton.setOnClickListener(this);
        // Created here with the activity. startUpdate sets its message but never shows it.
        progressDialog = new LoadingDialog(activity);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        requestLatestVersion();
    }


    private void requestLatestVersion() {
        ItemApi.getToyMeta(UserSession.getCurrentToyId(), new RomVersionCallback(this));
    }

    private void startUpdate() {
        // While no version data is held, pressing update sends nothing and gives no feedback.
        if (latestRom != null) {
            progressDialog.setMessage(ResourceUtils.getString(R.string.wait_hint));
            ItemApi.searchToys(UserSession.getCurrentToyId(),
                    latestRom.latestVersion,
                    new UpgradeCommandCallback(this));
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnUpdate: {
                //进入升级
                startUpdate();
            }
            break;
        }
    }
}
