/*
 * Receives a face-to-face group invitation. It shows the user's avatar and a joining animation,
 * sets a GroupJoinListener as the SoundTransManager callback, and registers itself as the
 * GroupManager listener. showJoinDialog asks the user about joining a named group and passes the
 * group key and sender icon to ApplyDialogCallback. onDestroy releases SoundTransManager and
 * clears the GroupManager listener, so neither keeps hold of this fragment.
 */
package com.nd.hellotoy.fragment.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cy.imagelib.ImageLoaderUtils;
import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.bs.process.SoundTransManager;
import com.nd.hellotoy.group.join.GroupManager;
import com.nd.hellotoy.group.join.GroupManager.UserGroupKey;
import com.nd.hellotoy.utils.AppUtils;
import com.nd.hellotoy.view.CustomCircleImageView;
import com.nd.hellotoy.view.NDGifView;
import com.nd.hellotoy.view.content.TipsDialog;
import com.nd.toy.api.MsgEntity.Messages.MessageBase;
import com.nd.toy.api.net.ToastUtil;
import com.nd.hellotoy.utils.binding.UserSession;

public class FragFace2FaceReceiver extends BaseFragment implements com.nd.hellotoy.group.join.GroupManager.GroupEventListener
{

    private CustomTitleView titleView;
    private NDGifView joinGifView;
    private CustomCircleImageView selfAvatarView;
    CustomCircleImageView otherAvatarView;

    @Override
    protected int getLayoutId2() {
        return R.layout.frag_f2f_recv;
    }

    @Override
    protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initViews();
        registerEventListener();
        GroupManager.getInstance().setListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    private void initViews() {
        titleView = (CustomTitleView) findView(R.id.vTitle);
        joinGifView = (NDGifView) findView(R.id.gifJoin);
        selfAvatarView = (CustomCircleImageView) findView(R.id.ivSelf);
        otherAvatarView = (CustomCircleImageView) findView(R.id.otherHead);

        titleView.setTitle(ResourceUtils.getString(R.string.FaceToFaceIntoTheGroup));

        // getCurrentUser() is dereferenced without a check, so a signed-in user is required here.
        ImageLoaderUtils.getInstance().displayImage(UserSession.getCurrentUser().icon, selfAvatarView, -1, -1, R.drawable.default_ptr_rotate);

        joinGifView.setSource(R.drawable.face2face_join);
    }

    private void registerEventListener() {
        SoundTransManager.getInstance().setCallback(new GroupJoinListener(this));
    }

    /**
     * Package-private so other classes here can call it. The sender's group name fills the format
     * slot in ReceivedJoinGroupMessage, and the dialog's buttons are enabled before it shows.
     */
    void showJoinDialog(String senderGroupName, UserGroupKey userGroupKey, String senderIcon) {
        TipsDialog tipsDialog = new TipsDialog(activity, new ApplyDialogCallback(this, userGroupKey, senderIcon));
        tipsDialog.setButtonsEnabled(true);
        String msg = String.format(getString2(R.string.ReceivedJoinGroupMessage), senderGroupName);
        tipsDialog.show(getString2(R.string.Tips), msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterListeners();
    }

    private void unregisterListeners() {
        SoundTransManager.getInstance().release();
        GroupManager.getInstance().setListener(null);
    }

    @Override
    public void onEvent(MessageBase msg) {
        // A null message is ignored. The first non-null one shows the success toast and swaps in a
        // listener with an empty body, so later group events show no more toasts until onDestroy
        // sets the listener to null.
        if (msg != null) {
            ToastUtil.showMessageRes(R.string.add_group_success);
            GroupManager.getInstance().setListener(new com.nd.hellotoy.group.join.GroupManager.GroupEventListener() {
                @Override
                public void onEvent(MessageBase msg) {

                }
            });
        }
    }

}
