/*
 * Edit screen for a toy's name on the shared name-edit layout, prefilled from an optional old name
 * in the arguments. A save click is throttled, checked for emptiness, and then sent to
 * ToyApi.ItemApi.createToy with the current user id, the name, an empty string and a
 * ToyRenameCallback holding this fragment. initView must run before initData because initData
 * writes into nameEdit.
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
import com.nd.toy.api.ToyApi;

/**
 * 添加新toy的时候输入名称
 */
public class FragToyAddName extends BaseFragment implements View.OnClickListener{
    /**
     * Key shared by createArguments and initData for the prefilled name.
     */
    private static final String ARG_OLD_NAME = "old_name";
    /**
     * Defaults to an empty string so the edit box starts blank when no arguments are given.
     */
    private String oldName = "";

    private CustomTitleView titleView;
    private ClearableEditTextWithIcon nameEdit;
    private Button saveButton;
    private LoadingDialog loadingDialog;


    @Override
    protected int getLayoutId2() {
        return R.layout.frag_common_edit_name;
    }

    @Override
    protected void initView(View rootView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.titleView = (CustomTitleView) this.findView(R.id.vTitle);
        this.nameEdit = (ClearableEditTextWithIcon) this.findView(R.id.etContent);
        this.nameEdit.setHint(R.string.input_toy_name);
        this.nameEdit.addWatcher();

        this.saveButton = (Button) findView(R.id.btnSave);
        saveButton.setOnClickListener(this);

        titleView.setTitle(R.string.toy_name);
        loadingDialog = new LoadingDialog(activity);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if(this.getArguments() != null){
            try{
                this.oldName = this.getArguments().getString(ARG_OLD_NAME);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // Runs whether or not arguments exist, so the box shows either the passed name or the
        // default.
        this.nameEdit.setText(this.oldName);

    }


    @Override
    public void onClick(View view) {
        // Clicks that ClickThrottle reports as rapid are dropped, so a double tap does not send
        // two create requests.
        if(ClickThrottle.isRapidClick()){
            return;
        }
        this.saveName(this.nameEdit.getText().toString());
    }

    public static Bundle createArguments(String name){
        Bundle bundle = new Bundle();
        bundle.putString(ARG_OLD_NAME,name);
        return bundle;
    }

    /**
     * 提交数据，保存信息
     */
    private void saveName(String name) {
        // TextUtils.isEmpty is true for null or zero length only, so a name of spaces passes and
        // is sent.
        if(TextUtils.isEmpty(name)){
            DimenUtils.showToast(R.string.input_toy_name);
        }else{
            // The keyboard is hidden before the request so it does not cover the result.
            this.activity.hideKeyboard();
            loadingDialog.setMessage(ResourceUtils.getString(R.string.wait_hint));

            // The third argument is always an empty string; the outcome is handled by
            // ToyRenameCallback, which receives this fragment.
            ToyApi.ItemApi.createToy(UserSession.getUserId(),name,"",new ToyRenameCallback(this));
        }
    }

}
