/*
 * Builds the About Us settings screen: initView binds the title, version line, icon and
 * check-update button, and initData immediately asks the shared AppVersionChecker for version info
 * through a VersionCheckListener bound to this fragment. A tap on the check-update button, allowed
 * only while canCheckUpdate is true, runs a second check with its own UpdateCheckListener. Taps on
 * the icon go to a separate AboutUsClickListener that holds this fragment. showNetworkSwitchDialog
 * builds a two-button dialog whose buttons are handled by a RestartDialogListener.
 */
package com.nd.hellotoy.fragment.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.nd.base.AppConfig;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.group.join.AppVersionChecker;
import com.nd.hellotoy.utils.binding.NetworkUtils;
import com.nd.hellotoy.utils.common.DeviceIdUtils;
import com.nd.hellotoy.view.content.TipsDialog;
import com.nd.toy.api.net.ToastUtil;

/**
 * 关于我们
 */
public class FragAboutUs extends BaseFragment implements View.OnClickListener {

	private CustomTitleView titleView;
	private TextView versionText;
	TextView updateNoteText;
	private ImageView iconView;

	@Override
	protected int getLayoutId2() {
		return R.layout.frag_about_us;
	}

	@Override
	protected void initView(View contentView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		titleView = (CustomTitleView) findView(R.id.vTitle);
		titleView.setTitle(ResourceUtils.getString(R.string.AboutUs));
		versionText = (TextView) findView(R.id.tvVersion);
		updateNoteText = (TextView) findView(R.id.tvUpdateNote);
		iconView = (ImageView) findView(R.id.about_img_icon);

		// The line reads as the version_code label, a colon, then the value returned by
		// DeviceIdUtils.getDeviceId().
		versionText.setText(ResourceUtils.getString(R.string.version_code) + ":" + DeviceIdUtils.getDeviceId());
		findView(R.id.checkUpdate).setOnClickListener(this);
		iconView.setOnClickListener(new AboutUsClickListener(this));
	}

	/**
	 * Package-private, so helper classes in this package that hold this fragment can call it. The
	 * first button's label is chosen from AppConfig.isIntranet when the dialog is built.
	 */
	final void showNetworkSwitchDialog() {
		TipsDialog tipsDialog = new TipsDialog(activity, new RestartDialogListener(this));
		String string1 = AppConfig.isIntranet ? "切换到内网" : "切换到外网";
		tipsDialog.setButtonTexts(string1, "取消");
		tipsDialog.show("切换网络", "仅供开发者使用，普通用户请选择取消,否则可能导致应用不可用");
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		queryAppInfo();
	}

	private void queryAppInfo() {
		AppVersionChecker.getInstance().checkVersion(new VersionCheckListener(this));
	}

	/**
	 * Starts true; onClick skips the update check whenever it is false.
	 */
	boolean canCheckUpdate = true;

	int retryCount = 0;
	long lastTime = 0;

	private void checkForUpdate() {
		// With no connection only a toast appears, and no loading indicator is shown.
		if (!NetworkUtils.isNetworkConnected(ResourceUtils.getContext())) {
			ToastUtil.showToastRes(R.string.network_connect_error);
		} else {
			// The loading message is shown before the request, so it is visible while the checker
			// works.
			showLoadingById(R.string.query_new_version);
			AppVersionChecker.getInstance().checkVersion(new UpdateCheckListener(this));
		}
	}

	@Override
	public void onClick(View v) {
		// Only the checkUpdate id is handled here, because the icon has its own listener.
		switch (v.getId()) {
		case R.id.checkUpdate:
			if (canCheckUpdate) {
				checkForUpdate();
			}
			break;

		default:
			break;
		}
	}
}
