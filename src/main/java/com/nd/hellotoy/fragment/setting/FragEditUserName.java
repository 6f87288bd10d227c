/*
 * Edits the user's name. initData fills the input with the old name from arguments built by
 * buildArguments. A save tap, after ClickThrottle and validation, sends the new name with the
 * current user's icon through UserApi.loginUser. The result goes to an EditNameCallback that is
 * given the new name. Empty or unchanged names are rejected with a toast before any request. The
 * loading dialog is created in initView and only gets its message in saveUserName.
 */
package com.nd.hellotoy.fragment.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.cy.widgetlibrary.view.content.LoadingDialog;
import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.utils.binding.ClickThrottle;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.view.ClearableEditTextWithIcon;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi.UserApi;

public class FragEditUserName extends BaseFragment implements View.OnClickListener {
	private CustomTitleView titleView;
	private ClearableEditTextWithIcon nameInput;
	private Button saveButton;

	@Override
	protected int getLayoutId2() {
		return R.layout.frag_common_edit_name;
	}

	@Override
	protected void initView(View contentView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		titleView = (CustomTitleView) findView(R.id.vTitle);
		nameInput = (ClearableEditTextWithIcon) findView(R.id.etContent);
		nameInput.setHint(ResourceUtils.getString(R.string.PleaseEnterTheUserName));
		nameInput.addWatcher();
		saveButton = (Button) findView(R.id.btnSave);
		saveButton.setOnClickListener(this);

		titleView.setTitle(ResourceUtils.getString(R.string.input_user_name));
		// Created here because saveUserName uses it, so a save click must come after initView.
		loadingDialog = new LoadingDialog(activity);

	}

	private static final String ARG_OLD_NAME = "old_name";
	private String oldName = "";

	@Override
	protected void initData(Bundle savedInstanceState) {
		if (getArguments() != null) {
			try {
				// Falls back to the empty default when the key is missing or holds null, so
				// oldName.equals in saveUserName always has a value to compare.
				oldName = getArguments().getString(ARG_OLD_NAME, "");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// With no arguments, oldName keeps its empty default, and the field starts blank.
		nameInput.setText(oldName);
	}

	@Override
	public void onClick(View v) {
		// A tap that ClickThrottle reports as rapid is dropped, so quick double taps start only
		// one save.
		if (ClickThrottle.isRapidClick())
			return;
		// Every click reaches here, but only saveButton is registered with this listener.
		saveUserName(nameInput.getText().toString());
	}

	public static Bundle buildArguments(String oldName) {
		Bundle args = new Bundle();
		args.putString(ARG_OLD_NAME, oldName);
		return args;
	}

	LoadingDialog loadingDialog;

	private void saveUserName(String name) {
		// TextUtils.isEmpty is true for null or an empty string. A name made only of spaces still
		// passes to the next checks.
		if (TextUtils.isEmpty(name)) {
			DimenUtils.showToast(R.string.PleaseEnterTheUserName);
		} else if (oldName.equals(name)) {
			DimenUtils.showToast(R.string.same_user_name);
		} else {
			activity.hideKeyboard();
			loadingDialog.setMessageResId(R.string.wait_hint);

			MsgEntity.User user = UserSession.getCurrentUser();
			// When there is no current user, an empty string is sent as the icon instead of
			// failing.
			UserApi.loginUser(name, user != null ? user.icon : "", new EditNameCallback(this, name));
		}
	}

}
