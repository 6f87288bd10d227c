/*
 * Chooses between going straight to FragToyConfigStep1 and first asking the user to leave the
 * current group. onClick decides from UserSession's cached group and owner flag. The confirming
 * TipsDialog is given a BindContentListener, and onDialogConfirm sends the request with the group
 * id, handing its result to BindQuitGroupCallback.
 */
package com.nd.hellotoy.fragment.toy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cy.widgetlibrary.base.BaseFragment;
import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.group.join.GroupManager;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.view.content.TipsDialog;
import com.nd.toy.api.MsgEntity;

/**
 * 绑定玩具: the toy tab's page while the family has no toy yet. Its button starts the Wi-Fi setup
 * that binds a toy; a member who is not the group's owner must first leave the group, as from the
 * toy list's add row.
 */
public class FragToyBind extends BaseFragment implements View.OnClickListener {

    @Override
    protected int getLayoutId2() {
        return R.layout.frag_toy_bind;
    }

    @Override
    protected void initView(View rootView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bind button is the only view wired here, and initData has nothing to load.
        findView(R.id.btnBind).setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        // 判断是否拥有群
        if (UserSession.getGroupDetail() != null && !UserSession.isGroupOwner()) {
            TipsDialog tipsDialog = new TipsDialog(activity, new BindContentListener(this));
            tipsDialog.setButtonTexts(ResourceUtils.getString(R.string.sure), ResourceUtils.getString(R.string.Cancle));
            tipsDialog.show(ResourceUtils.getString(R.string.attention), ResourceUtils.getString(R.string.QuitGroupDescription));
        } else {
            // 跳转配网
            startFragment(FragToyConfigStep1.class);
        }
    }

    /**
     * The member agreed to leave the group: the quit request goes out, and BindQuitGroupCallback
     * finishes the other screens once it succeeds. With no cached group nothing is sent.
     */
    final void onDialogConfirm() {
        MsgEntity.GroupDetial groupDetial = UserSession.getGroupDetail();
        if (groupDetial != null) {
            // The request goes through GroupManager with the cached group id.
            GroupManager.getInstance().fetchGroupName(groupDetial.groupId, new BindQuitGroupCallback(this));
        }
    }
}
