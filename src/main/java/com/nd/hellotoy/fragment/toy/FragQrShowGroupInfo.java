/*
 * Shows a group's details from a group id passed in the arguments, and lets the user apply to join
 * that group. initData reads the id and, when it isn't 0, requests the details through AlbumApi
 * with GroupDetailCallback3. That callback gets this fragment and can reach its package-visible
 * views. The join button sends an application only when the session shows no other group
 * membership.
 */
package com.nd.hellotoy.fragment.toy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.view.CustomCircleImageView;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi.AlbumApi;

public class FragQrShowGroupInfo extends BaseFragment implements View.OnClickListener {

    /** 群组的ID键 */
    private static final String GROUP_ID_KEY = "group_id";


    /** 标题栏 */
    private CustomTitleView titleView;

    CustomCircleImageView avatarView;

    TextView nameText;

    TextView numberText;

    /** 群主名称 */
    TextView ownerText;

    TextView countText;

    ImageView qrcodeView;

    private Button joinButton;

    /**
     * 0 means no id was given, and then both the detail request and the join request are skipped.
     */
    long groupId;

    /**
     * Only the id is passed. initData reads it back and keeps 0 when there are no arguments.
     */
    public static Bundle createArguments(long groupId) {
        Bundle args = new Bundle();
        args.putLong(GROUP_ID_KEY, groupId);
        return args;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.frag_qr_show_group_info;
    }

    @Override
    protected void initView(View parent, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        titleView = (CustomTitleView) findView(R.id.vTitle);

        avatarView = (CustomCircleImageView) findView(R.id.ivAvatar);
        nameText = (TextView) findView(R.id.tvGroupName);
        numberText = (TextView) findView(R.id.tvGroupNumber);
        ownerText = (TextView) findView(R.id.tvGroupOwner);
        countText = (TextView) findView(R.id.tvCount);
        qrcodeView = (ImageView) findView(R.id.ivQrcode);

        joinButton = (Button) findView(R.id.btnJoinToGroup);
        joinButton.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            groupId = args.getLong(GROUP_ID_KEY);
        }
        titleView.setTitle(ResourceUtils.getString(R.string.GroupSetting));

        // 加载群组信息
        if (0 != groupId) {
            AlbumApi.getAlbumDetail(groupId, new GroupDetailCallback3(this));
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnJoinToGroup:
                joinGroup();
                break;
            default:
                break;
        }
    }

    /**
     * A session group with the same id means the user has already joined. Any other positive group
     * id means the user belongs to another group. Either case stops with a toast. A null session
     * group lets the request go ahead.
     */
    private void joinGroup() {
        //前置条件:最多只能加入一个家庭圈,已经加入相同的家庭圈,不需要在加入
        MsgEntity.GroupDetial group;
        group =UserSession.getGroupDetail();
        if(group!=null){
            if(groupId == group.groupId){
                DimenUtils.showToast("您已在该家庭圈中，无需重复加入");
                return;
            }
            if(group.groupId>0){
                DimenUtils.showToast("您是另一个家庭圈的成员，需要先退出当前家庭圈");
                return;
            }
        }

        // The application text is the join message formatted with the user's nickname. With no
        // current user, an empty text is sent.
        String name = "";
        MsgEntity.User userInfo = UserSession.getCurrentUser();
        if(userInfo!=null) {
            name = String.format(ResourceUtils.getString(R.string.ApplyToJoinGroupContent), userInfo.nickName);
        }
        if (0 != groupId) {
            AlbumApi.setAlbumName(groupId, name, new GroupApplyCallback(this));
        }
    }
}
