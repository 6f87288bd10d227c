/*
 * Lets the user rename the current toy. The old name arrives in the arguments built by
 * buildNickNameArguments and fills the input. A throttled Save click reads the input and sends the
 * new name through ItemApi.createToy for the current toy id. NickNameSaveCallback receives the
 * result along with the new name.
 */
package com.nd.hellotoy.fragment.toy;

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
import com.nd.toy.api.ToyApi.ItemApi;

/**
 * 修改玩具昵称
 */
public class FragToyEditNickName extends BaseFragment implements View.OnClickListener {

    private CustomTitleView titleView;
    private ClearableEditTextWithIcon nickNameInput;
    private Button saveButton;
    LoadingDialog loadingDialog;
    private static final String oldNickNameKey = "old_nick_name";
    private String oldNickName = "";

    @Override
    protected int getLayoutId2() {
        return R.layout.frag_common_edit_name;
    }

    @Override
    protected void initView(View rootView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        titleView = (CustomTitleView) findView(R.id.vTitle);
        nickNameInput = (ClearableEditTextWithIcon) findView(R.id.etContent);
        nickNameInput.setHint(ResourceUtils.getString(R.string.input_toy_name));
        // Called once at setup so the input's clear icon can follow its text.
        nickNameInput.addWatcher();
        saveButton = (Button) findView(R.id.btnSave);
        saveButton.setOnClickListener(this);
        titleView.setTitle(ResourceUtils.getString(R.string.update_toy_name));
        loadingDialog = new LoadingDialog(activity);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            try {
                oldNickName = getArguments().getString(oldNickNameKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        nickNameInput.setText(oldNickName);
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickThrottle counts as rapid are dropped, so a double tap sends only one
        // request.
        if (!ClickThrottle.isRapidClick()) {
            // The text is not trimmed: spaces alone count as a name and are sent.
            String newName = nickNameInput.getText().toString();
            saveNickName(newName);
        }
    }

    public static Bundle buildNickNameArguments(String nickName) {
        Bundle args = new Bundle();
        args.putString(oldNickNameKey, nickName);
        return args;
    }

    private void saveNickName(final String newName) {
        // An empty name shows a toast. A name equal to the old one does nothing at all, with no
        // toast and no request.
        if (TextUtils.isEmpty(newName)) {
            DimenUtils.showToast(R.string.input_toy_name);
        } else if (!oldNickName.equals(newName)) {
            activity.hideKeyboard();
            loadingDialog.setMessage(ResourceUtils.getString(R.string.wait_hint));
            // The empty third argument is passed as-is. The callback gets newName, so it can use
            // the saved name without reading the input again.
            ItemApi.createToy(UserSession.getCurrentToyId(), newName, "",
                    new NickNameSaveCallback(this, newName));
        }
    }
}
