/*
 * Drives the family circle settings screen: the circle's avatar, name, number, member grid and a
 * dismiss-or-quit button, all filled from the group detail cached in UserSession rather than from
 * a request made here. initView binds the views and gives the adapter the members list. initData
 * registers the bus listener and starts one album request. After that, onResume and every
 * JoinResult event re-read the cached detail through refreshGroupInfo and refreshMembers. Each
 * popup, dialog and request gets a callback object built with this fragment, and owner-only
 * actions check ownership before anything opens.
 */
package com.nd.hellotoy.fragment.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cy.imagelib.ImageLoaderUtils;
import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.base.ItemListAdapter;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.cy.widgetlibrary.view.content.LoadingDialog;
import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.famlink.wxapi.WxApiHelper;
import com.nd.hellotoy.event.BusEventListener;
import com.nd.hellotoy.group.join.GroupJoinDialogs;
import com.nd.hellotoy.group.join.GroupManager;
import com.nd.hellotoy.utils.binding.IconManager;
import com.nd.hellotoy.utils.binding.ImageUtils;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.view.CustomCircleImageView;
import com.nd.hellotoy.view.content.FamilyCircleNameEditPopup;
import com.nd.hellotoy.view.content.PopChoosePic;
import com.nd.hellotoy.view.content.TipsDialog;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;
import com.nd.toy.api.net.ToastUtil;
import com.nd.widget.SingleItemDialog;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 设置家庭圈
 */
public class FragGroupSetting extends BaseFragment implements View.OnClickListener {
    private CustomTitleView titleView;
    private View avatarLayout;
    CustomCircleImageView avatarImage;
    TextView groupNameText;
    private TextView groupNumText;
    private TextView memberCountText;
    private Button dismissButton;
    /**
     * Set by refreshGroupInfo when the cached ownerId equals the signed-in user id. It decides the
     * button text, whether the remove-member dialog opens, and which confirm texts are shown. The
     * avatar and name actions ask UserSession.isGroupOwner() instead.
     */
    boolean isOwner = false;
    long groupId;
    private GridView memberGrid;
    GroupMemberAdapter memberAdapter;
    /**
     * refreshMembers clears and refills this same list and then notifies the adapter, so it is
     * changed in place and never reassigned.
     */
    List<GroupMember> members = new ArrayList<GroupMember>();

    @Override
    protected int getLayoutId2() {
        return R.layout.frag_group_setting;
    }

    @Override
    protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        titleView = (CustomTitleView) findView(R.id.vTitle);
        avatarLayout = findView(R.id.llAvatar);
        avatarImage = (CustomCircleImageView) findView(R.id.ivAvatar);
        groupNameText = (TextView) findView(R.id.groupName);
        groupNumText = (TextView) findView(R.id.groupNum);
        memberCountText = (TextView) findView(R.id.groupSize);
        dismissButton = (Button) findView(R.id.btnDismiss);
        memberGrid = (GridView) findView(R.id.gridView);

        avatarImage.setOnClickListener(this);
        avatarLayout.setOnClickListener(this);
        dismissButton.setOnClickListener(this);
        memberAdapter = new GroupMemberAdapter(activity, members);
        memberGrid.setAdapter(memberAdapter);
        findView(R.id.llGroupName).setOnClickListener(this);
        findView(R.id.qrLayout).setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        titleView.setTitle("家庭圈");
        // Paired with the unregister in onDestroy. Without it, JoinResult events would not refresh
        // the grid.
        EventBus.getDefault().register(busListener);
        // The response is handled by GroupLoadCallback, which is given this fragment.
        ToyApi.AlbumApi.listAlbumCategories(new GroupLoadCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the cached detail each time the screen returns to the front, so changes made
        // while it was hidden are shown.
        refreshGroupInfo();
    }

    /**
     * When no detail is cached it does nothing, and the views keep whatever they showed before.
     */
    final void refreshGroupInfo() {
        MsgEntity.GroupDetial detial = UserSession.getGroupDetail();
        if (detial != null) {
            groupId = detial.groupId;
            isOwner = detial.ownerId == UserSession.getUserId();
            // 更改解散或退出按钮的显示文本
            dismissButton.setText(isOwner ? "解散圈子" : "退出圈子");
            //加载圈子icon
            if (!TextUtils.isEmpty(detial.url)) {
                // An empty URL leaves the current avatar in place instead of clearing it.
                ImageLoaderUtils.getInstance().displayImage(detial.url, avatarImage);
            }
            groupNumText.setText(String.valueOf(groupId));
            // An empty name, or the literal text "undefined", falls back to the default circle
            // label.
            if (TextUtils.isEmpty(detial.groupName) || detial.groupName.equals("undefined")) {
                groupNameText.setText("我的家庭圈");
            } else {
                groupNameText.setText(detial.groupName);
            }
            //刷新成员列表
            refreshMembers();
        }
    }

    /**
     * Reads the cached detail without a null check, so callers need a detail to be cached. The
     * count covers users plus toys but not the add tile: 3 users and 1 toy give "(4人)" while the
     * grid holds 5 tiles.
     */
    final void refreshMembers() {
        MsgEntity.GroupDetial detial = UserSession.getGroupDetail();
        int memberCount = 0;
        if (detial.userList != null) {
            memberCount += detial.userList.size();
        }
        if (detial.toyList != null) {
            memberCount += detial.toyList.size();
        }
        memberCountText.setText(String.format("家庭成员 (%d人)", memberCount));
        // Clearing first keeps repeated refreshes, such as one on every resume, from adding
        // duplicate tiles.
        members.clear();
        if (detial.userList != null) {
            for (MsgEntity.User user : detial.userList) {
                // Users come first, then toys, and the add tile always goes last.
                members.add(new GroupMember(user.nickName, user.icon, false, user.userId));
            }
        }
        if (detial.toyList != null) {
            for (MsgEntity.Toy toy : detial.toyList) {
                members.add(new GroupMember(toy.nickName, toy.icon, true, toy.toyId));
            }
        }
        //添加最后一个加号
        GroupMember addGroupMember = new GroupMember("", "", false, 0);
        // Marked as a sentinel after construction; the adapter draws it as the WeChat invite tile
        // instead of a member.
        addGroupMember.isAddButton = true;
        members.add(addGroupMember);
        memberAdapter.notifyDataSetChanged();
        // Both grid listeners are rebuilt on each refresh and receive this fragment, which they
        // use to reach members and the dialogs.
        memberGrid.setOnItemClickListener(new MemberItemClickListener(this));
        memberGrid.setOnItemLongClickListener(new MemberItemLongClickListener(this));
    }

    /**
     * On a join result it reloads only the member grid; the name and avatar are not reloaded until
     * refreshGroupInfo runs on the next resume.
     */
    private BusEventListener.MainThreadListener<GroupJoinDialogs.JoinResult> busListener = new BusEventListener.MainThreadListener<GroupJoinDialogs.JoinResult>() {
        @Override
        public void onEventMainThread(GroupJoinDialogs.JoinResult result) {
            refreshMembers();
        }
    };

    void showRemoveMemberDialog(GroupMember member) {
        // Non-owners get no dialog and no message.
        if (isOwner) {
            //显示删除人员对话框
            SingleItemDialog itemDialog = new SingleItemDialog(activity, new DeleteMemberClickListener(this, member));
            itemDialog.setContent("删除成员:" + member.nickName);
            itemDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(busListener);
    }

    @Override
    public void onClick(View v) {
        // Both the avatar image and its surrounding row lead to changeAvatar, so either tap works.
        switch (v.getId()) {
            case R.id.ivAvatar: {
                //改变家庭圈头像
                changeAvatar();
            }
            break;
            case R.id.llAvatar:
                //点击头像布局,改变家庭圈头像
                changeAvatar();
                break;
            case R.id.llGroupName: {
                if (UserSession.isGroupOwner()) {
                    //只有群主可以修改
                    groupNameEditor = new FamilyCircleNameEditPopup(activity, groupNameText.getText().toString(), groupNameListener);
                    groupNameEditor.setTitle(ResourceUtils.getString(R.string.GroupName));
                    groupNameEditor.show();
                } else {
                    ToastUtil.showToastRes(R.string.only_ower_can_opt);
                }
                break;
            }
            case R.id.qrLayout:
                startFragment(FragGroupQrInfo.class);
                break;
            case R.id.btnDismiss: {
                showDismissOrQuitDialog();
            }
            break;
            default:
                break;
        }
    }

    private FamilyCircleNameEditPopup groupNameEditor;
    /**
     * Built once with this fragment and reused for every name-edit popup.
     */
    FamilyCircleNameEditPopup.FamilyCircleNameCallback groupNameListener = new GroupNameChangeListener2(this);
    PopChoosePic picPopup;

    private void changeAvatar() {
        // Ownership is checked against the session here, not against the isOwner field.
        if (UserSession.isGroupOwner()) {
            //点击替换家庭圈头像
            picPopup = PopChoosePic.show(activity, new ChooseAlbumClickListener(this), new ChooseCameraClickListener(this));
        } else {
            ToastUtil.showToastRes(R.string.only_ower_can_opt);
        }
    }

    /**
     * 弹出对话框确认解散或者退出家庭圈
     */
    private void showDismissOrQuitDialog() {
        // The confirm result goes to ToggleDialogListener. The title and message follow isOwner as
        // of the last refreshGroupInfo.
        TipsDialog tipsDialog = new TipsDialog(activity, new ToggleDialogListener(this));
        if (isOwner) {
            tipsDialog.show(ResourceUtils.getString(R.string.DismissGroup), ResourceUtils.getString(R.string.DismissGroupMessage));
        } else {
            tipsDialog.show(ResourceUtils.getString(R.string.QuitGroup), ResourceUtils.getString(R.string.QuitGroupMessage));
        }
    }

    final void quitGroup(long groupId) {
        // fetchGroupName sends the leave request (groupQuit); the result handling lives in
        // DisbandGroupCallback.
        GroupManager.getInstance().fetchGroupName(groupId, new DisbandGroupCallback(this));
    }

    final void disbandGroup(long groupId) {
        // fetchGroupInfo sends the disband request (groupDismiss).
        GroupManager.getInstance().fetchGroupInfo(groupId, new QuitGroupCallback(this));
    }

    final void clearGroupCache() {
        GroupManager.getInstance().clearMailCache();
    }

    /**
     * One grid tile. For a user, id holds the userId; for a toy it holds the toyId and isToy is
     * true. The trailing add tile uses id 0 with empty texts.
     */
    static class GroupMember {
        public String nickName;
        public String iconUrl;
        public boolean isToy;
        public long id;
        public boolean isAddButton;

        public GroupMember(String nickName, String iconUrl, boolean isToy, long id) {
            this.nickName = nickName;
            this.iconUrl = iconUrl;
            this.isToy = isToy;
            this.id = id;
        }
    }

    class GroupMemberAdapter extends ItemListAdapter<GroupMember> {

        public GroupMemberAdapter(Context context, List<GroupMember> items) {
            super(context, items);
        }

        @Override
        protected View getItemView(int position, View convertView, ViewGroup parent, GroupMember item) {
            // A recycled view is reused as is, so every branch below must reset any state that an
            // earlier tile could have left.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.group_member_item, null);
            }
            ImageView iconImage = (ImageView) getChildView(convertView, R.id.ivIcon);
            TextView nameText = (TextView) getChildView(convertView, R.id.tvName);
            if (item.isAddButton) {
                nameText.setText("微信邀请");
                // The add tile shows a fixed label and drawable, scaled to fit inside rather than
                // cropped.
                iconImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                iconImage.setImageResource(R.drawable.icon_head_add);
            } else {
                // The scale type is reset because a recycled view may last have shown the add
                // tile.
                iconImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                nameText.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(item.nickName)) {
                    nameText.setText(item.nickName);
                } else {
                    // The text is cleared explicitly so a recycled view does not keep the previous
                    // member's name.
                    nameText.setText("");
                }
                if (!TextUtils.isEmpty(item.iconUrl)) {
                    ImageLoaderUtils.getInstance().displayImage(item.iconUrl, iconImage);
                } else {
                    // Without a URL the default head is set, replacing any image left from an
                    // earlier tile.
                    iconImage.setImageResource(R.drawable.icon_default_head);
                }
            }

            return convertView;
        }
    }

    final void openCamera() {
        // Passing the fragment lets the camera result come back through onActivityResult below.
        ImageUtils.takePhoto(activity, FragGroupSetting.this);
    }

    final void openGallery() {
        ImageUtils.pickImage(activity, FragGroupSetting.this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, goes to ImageUtils. The callback keeps the
        // requestCode so it can tell which source produced the image.
        ImageUtils.handleActivityResult(activity, requestCode, resultCode, data, new ImageLoadCallback2(this, requestCode));
    }

    void uploadAvatar(File file) {
        // The chosen image file is handed to IconManager, and the outcome goes to
        // ImageUploadCallback2.
        IconManager.getInstance().downloadIcon(file, new ImageUploadCallback2(this));
    }

    void updateGroupAvatar(String url) {
        MsgEntity.GroupDetial group = UserSession.getGroupDetail();
        // If no detail is cached, the update fails with a retry toast and no request is sent.
        if (group == null) {
            DimenUtils.showToast("圈子头像更新失败,请重试");
        } else {
            // Sends the cached group id and current name together with the new image URL.
            ToyApi.AlbumApi.createAlbum(group.groupId, group.groupName, url, new GroupImageUploadCallback(this));
        }
    }

    final void shareToWeixin() {
        // When WeChat is unavailable, the method does nothing.
        if (!WxApiHelper.isUnavailable(activity)) {
            // The dialog is only created here, not shown. It is passed with the group id to the
            // response callback.
            LoadingDialog dialog = new LoadingDialog(activity);
            dialog.setMessage(activity.getResources().getString(R.string.wait_hint));
            // Reads the id from the cached detail, not from the groupId field.
            long groupId = UserSession.getGroupDetail().groupId;
            ToyApi.AlbumApi.getAlbumStats(groupId, new WeChatInviteCallback(this, dialog, groupId));
        }
    }
}
