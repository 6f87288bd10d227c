/*
 * Settings screen for the current toy. initView binds rows and shows the cached nickname, initData
 * hides unbind for non-owners, and every onResume asks the server again through
 * ToyApi.AlbumApi.listAlbumCategories with a GroupDetailCallback holding this fragment. Taps go
 * through one onClick switch that opens other pages or, for the avatar image, a PopChoosePic
 * chooser whose picture results arrive in onActivityResult and are handed to ImageUtils with a
 * PicResultCallback. uploadAvatar sends a local image file through IconManager. removeToyById
 * edits the toy list kept in UserSession. showToy applies a toy record to the nickname view and to
 * the static post methods of ToyHeadImageView and ToyNameTextView.
 */
package com.nd.hellotoy.fragment.toy;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.nd.base.AppConfig;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.fragment.friend.FragFellowList;
import com.nd.hellotoy.fragment.friend.FragFriendListFzx;
import com.nd.hellotoy.utils.binding.IconManager;
import com.nd.hellotoy.utils.binding.ImageUtils;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.view.content.PopChoosePic;
import com.nd.hellotoy.view.content.TipsDialog;
import com.nd.hellotoy.view.content.ToyHeadImageView;
import com.nd.hellotoy.view.content.ToyNameTextView;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;

import java.io.File;

/**
 * Toy settings screen. Actions that edit the toy are gated on UserSession.isGroupOwner(); when it is false
 * they show a toast instead of opening a page.
 */
public class FragToySetting extends BaseFragment implements View.OnClickListener {
	private static final int REQUEST_CODE_FIRST = 1000;
	private static final int REQUEST_CODE_SECOND = 1001;

	private CustomTitleView titleView;
	private View wifiView;
	private View funcView;
	private View alarmView;

	private Button unbindButton;
	private RelativeLayout toyAvatarLayout;

	private ToyHeadImageView toyAvatarView;
	private TextView nicknameView;
	private RelativeLayout friendLayout;
	private RelativeLayout toyInfoLayout;
	private View configView;

	private View themeView;
	private View sleepView;

	@Override
	protected int getLayoutId2() {
		return R.layout.frag_toy_setting;
	}

	@Override
	protected void initView(View rootView, LayoutInflater inflater,	ViewGroup container, Bundle savedInstanceState) {
		titleView = (CustomTitleView) findView(R.id.vTitle);
		toyAvatarLayout = (RelativeLayout) findView(R.id.rlToyAvatar);
		toyAvatarView = (ToyHeadImageView) findView(R.id.ivToyAvatar);
		nicknameView = (TextView) findView(R.id.tvNickname);
		wifiView = findView(R.id.tvWifi);
		funcView = findView(R.id.tvFunc);
		configView = findView(R.id.tvConfig);
		alarmView = findView(R.id.tvAlarm);
		themeView = findView(R.id.tvTheme);
		sleepView = findView(R.id.tvSleep);
		
		unbindButton = (Button) findView(R.id.btnUnbind);

		toyInfoLayout = (RelativeLayout) findView(R.id.rlToyInfo);
		friendLayout = (RelativeLayout) findView(R.id.rlFriend);
		// AppConfig.isFzx() also picks the friend page in onClick, so the row is hidden exactly in the
		// case where FragFellowList would have opened.
		if (!AppConfig.isFzx()) {
			friendLayout.setVisibility(View.GONE);
		}
    
		toyAvatarLayout.setOnClickListener(this);
		unbindButton.setOnClickListener(this);
		friendLayout.setOnClickListener(this);
		toyInfoLayout.setOnClickListener(this);
		toyAvatarView.setOnClickListener(this);
		wifiView.setOnClickListener(this);
		funcView.setOnClickListener(this);
		configView.setOnClickListener(this);
		alarmView.setOnClickListener(this);
		themeView.setOnClickListener(this);
		sleepView.setOnClickListener(this);
		// The QR code row has no field; it is looked up and wired inline and opens for every user.
		findView(R.id.rlToyQrCode).setOnClickListener(this);

		titleView.setTitle("管理");
		// Shows the cached nickname at once. The server reply from refreshToy in onResume
		// may replace it later. The text is left unchanged when there is no toy or the name is
		// empty.
		MsgEntity.Toy toy = UserSession.getCurrentToy();
		if (toy != null && !TextUtils.isEmpty(toy.nickName)) {
			nicknameView.setText(toy.nickName);
		}
	}
  
	@Override
	protected void initData(Bundle savedInstanceState) {
		// The unbind button is hidden when UserSession.isGroupOwner() is false. showUnbindDialog also refuses
		// to run when the toy id is 0.
		if (!UserSession.isGroupOwner()) {
			unbindButton.setVisibility(View.GONE);
		}
	}
  
	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, not only the first, so coming back from a page opened here asks
		// the server again.
		refreshToy();
	}

	@Override
	public void onClick(View v) {
		// The avatar row, the avatar image and the rows opening FragToyAlarmList, FragToyTipsMusic
		// and FragToyNightMode check isGroupOwner first. The Wi-Fi, mode switch, common settings,
		// device info, friend and QR rows open for any user.
		switch (v.getId()) {
		case R.id.rlToyAvatar:
			if (!UserSession.isGroupOwner()) {
				DimenUtils.showToast("只有群主才能修改信息哦~");
				break;
			}
			startFragment(FragChildInfo.class);
			break;
		case R.id.ivToyAvatar:
			if (!UserSession.isGroupOwner()) {
				DimenUtils.showToast("只有群主才能修改头像哦");
				break;
			}
			PopChoosePic.show(activity, new ChooseBackgroundClickListener(this), new TakePhotoClickListener(this));
			break;
		case R.id.tvWifi: //========wifi配置
			// FragToySettingNew builds the same UPDATE_CONFIG arguments for its Wi-Fi row.
			startFragment(FragToyConfigStep1.class, FragToyConfigStep1.createArguments(FragToyConfigStep2.ActionType.UPDATE_CONFIG));  
			break;
		case R.id.tvFunc: //========模式切换
			startFragment(FragToySwitchMode.class);
			break;
		case R.id.tvConfig: //========常用设置
			startFragment(FragToyChangeSetting.class);
			break;
		case R.id.tvAlarm: //=======闹钟
			if (!UserSession.isGroupOwner()) {
				DimenUtils.showToast("您不是群主,无法进行操作");
				break;
			}

			startFragment(FragToyAlarmList.class);
			break;
		case R.id.tvTheme: //=======提示音乐
			if (!UserSession.isGroupOwner()) {
				DimenUtils.showToast("您不是群主,无法进行操作");
				break;
			}

			startFragment(FragToyTipsMusic.class);
			break;
		case R.id.tvSleep: //=======夜间模式
			if (!UserSession.isGroupOwner()) {
				DimenUtils.showToast("您不是群主,无法进行操作");
				break;
			}

			startFragment(FragToyNightMode.class);
			break;
		case R.id.rlToyInfo: // ========绘本设备管理
			startFragment(FragToyInfo.class);
			break;
		case R.id.rlFriend:
			if (AppConfig.isFzx()) {
				startFragment(FragFriendListFzx.class);
			} else {
				startFragment(FragFellowList.class);
			}
			
			break;
		case R.id.btnUnbind: // =========解绑绘本

			// No owner check here; non-owners never see the button because initData hides it.
			showUnbindDialog();
			break;
		case R.id.rlToyQrCode:
			// getCurrentToy may return no toy; whatever it returns is passed to createArguments
			// unchanged.
			startFragment(FragQrShowToyInfo.class, FragQrShowToyInfo.createArguments(UserSession.getCurrentToy()));
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Unlike FragToySettingNew, no request code is filtered out: every result goes to
		// ImageUtils, and PicResultCallback also receives the request code.
		ImageUtils.handleActivityResult(activity, requestCode, resultCode, data, new PicResultCallback(this, requestCode));
  }
  
	/**
	 * 从服务器获取绘本信息
	 */
	private void refreshToy() {
		// The reply is handled by GroupDetailCallback, which is given this fragment.
		ToyApi.AlbumApi.listAlbumCategories(new GroupDetailCallback(this));
	}

	/**
	 * 绑定绘本
	 */
	void showToy(MsgEntity.Toy toy) {
		// A null toy leaves the screen unchanged. An empty nickname keeps the current text but is
		// still passed to ToyNameTextView.post, and the icon is posted whatever its value.
		if (toy == null) {
			return;
		}
		if (!TextUtils.isEmpty(toy.nickName)) {
			nicknameView.setText(toy.nickName);
		}
		ToyHeadImageView.post(toy.icon);
		ToyNameTextView.post(toy.nickName);
	}

	void uploadAvatar(String path) {
		File file = new File(path);
		// An empty path and a file that does not exist both end with the send_img_fail toast and
		// no upload. Otherwise the file goes to IconManager.downloadIcon with an
		// ImageUploadCallback for this fragment.
		if (TextUtils.isEmpty(path) || !file.exists()) {
			DimenUtils.showToast(R.string.send_img_fail);
			return;
		}
		IconManager.getInstance().downloadIcon(file, new ImageUploadCallback(this));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	private void showUnbindDialog() {
		final long toyId = UserSession.getCurrentToyId();
		// 0 is the id removeToyById stores when it clears the current toy, and no dialog opens for
		// it.
		if (toyId == 0L) {
			return;
		}
		// The toy id is read once, before the dialog exists, and handed to UnbindItemListener when
		// the dialog is built.
		TipsDialog dialog = new TipsDialog(activity, new UnbindItemListener(this, toyId));
		String tip = ResourceUtils.getString(R.string.SureUnbindToy);
		dialog.setButtonsEnabled(true);
		dialog.show(ResourceUtils.getString(R.string.Unbind_toy), tip);
	}

	void removeToyById(long toyId) {
		MsgEntity.GroupDetial gd = UserSession.getGroupDetail();
		// The current id is cleared first, so it stays 0 when the group detail or its list is
		// null, or when the list ends up empty.
		UserSession.setCurrentToyId(0L);
		if (gd != null && gd.toyList != null) {
			try {
				for (MsgEntity.Toy toy : gd.toyList) {
					if (toy.toyId == toyId) {
						// Breaking right after remove keeps the for-each iterator from stepping
						// over the changed list. The detail is saved only when a matching toy was
						// found.
						gd.toyList.remove(toy);
						UserSession.saveGroupDetail(gd);
						break;
					}
				}
				// Example: with ids [5, 7], removing 5 leaves [7] and makes 7 current. Removing 9,
				// which is absent, saves nothing and makes 5 current. An exception here is caught
				// and dropped, and the current id keeps whatever value was set last.
				if (gd.toyList.size() > 0) {
					UserSession.setCurrentToyId( gd.toyList.get(0).toyId );
				}
			} catch (Exception e) {
			}
		}
	}
}
