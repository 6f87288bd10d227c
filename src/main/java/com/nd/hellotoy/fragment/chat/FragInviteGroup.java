/*
 * Runs the invite screen for the current family circle. It shows the circle's QR code, opens the
 * face-to-face join screen, and starts a WeChat invite request. Success is reported to the caller
 * as result code 125 along two paths: a JoinResult event on the bus, or the face-to-face screen
 * returning 125. In the second case this screen also closes. The bus listener is registered in
 * initData and removed in onDestroy.
 */
package com.nd.hellotoy.fragment.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.cy.widgetlibrary.view.content.LoadingDialog;
import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.famlink.wxapi.WxApiHelper;
import com.nd.hellotoy.event.BusEventListener;
import com.nd.hellotoy.group.join.GroupJoinDialogs;
import com.nd.hellotoy.utils.binding.QrCodeUtils;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.ToyApi;

import de.greenrobot.event.EventBus;

/**
 * 添加家庭圈
 */
public class FragInviteGroup extends BaseFragment implements View.OnClickListener {
    /**
     * Marks the face-to-face screen's result so onActivityResult can tell it apart from other
     * results.
     */
    private static final int REQUEST_FACE_TO_FACE = 100;
    private CustomTitleView titleView;
    private LinearLayout addGroupLayout;
    private ImageView rightIcon;
    private LinearLayout weixinLayout;
    private LinearLayout qrcodeLayout;
    private ImageView qrcodeImage;

    @Override
    protected int getLayoutId2() {
        return R.layout.frag_invite_group;
    }

    @Override
    protected void initView(View view, LayoutInflater inflater,
                            ViewGroup container,
                            Bundle savedInstanceState) {
        titleView = (CustomTitleView) findView(R.id.vTitle);
        addGroupLayout = (LinearLayout) findView(R.id.llAddGroup);
        rightIcon = (ImageView) findView(R.id.ivRight);
        weixinLayout = (LinearLayout) findView(R.id.llWeiXin);
        qrcodeLayout = (LinearLayout) findView(R.id.llQrcode);
        qrcodeImage = (ImageView) findView(R.id.ivQrcode);
        addGroupLayout.setOnClickListener(this);
        weixinLayout.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        titleView.setTitle(ResourceUtils.getString(R.string.IntoTheGroupOfInvitation));
        // The QR payload is "group:" and the group id, as the scanners parse it. This throws if
        // no group detail is cached.
        QrCodeUtils.showQrCodeAsync(activity, qrcodeImage, "group:" + UserSession.getGroupDetail().groupId);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(busListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llAddGroup: {//面对面加入
                // Opened for a result, so a returned 125 lets this screen close itself as well.
                startFragmentForResult(FragFace2FaceSender.class, REQUEST_FACE_TO_FACE);
            }
            break;
            case R.id.llWeiXin:
                shareToWeixin();
                break;
            default:
                break;
        }
    }

    private BusEventListener.MainThreadListener<GroupJoinDialogs.JoinResult> busListener = new BusEventListener.MainThreadListener<GroupJoinDialogs.JoinResult>() {
        @Override
        public void onEventMainThread(GroupJoinDialogs.JoinResult result) {
            // Only sets the result; this screen stays open.
            setResult(125);
        }
    };
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(busListener);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void shareToWeixin() {
        // When WeChat is unavailable, nothing happens.
        if (!WxApiHelper.isUnavailable(activity)) {
            // The wait dialog is created but not shown here. It goes to InviteGroupWeChatCallback
            // with the group id.
            LoadingDialog dialog = new LoadingDialog(activity);
            dialog.setMessage(activity.getResources().getString(R.string.wait_hint));
            // Like initData, this reads the cached detail directly.
            long groupId = UserSession.getGroupDetail().groupId;
            ToyApi.AlbumApi.getAlbumStats(groupId, new InviteGroupWeChatCallback(this, dialog, groupId));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code goes to the base class.
        if (requestCode == REQUEST_FACE_TO_FACE) {
            //面对面加入成功.关闭当前页面
            if (resultCode == 125) {
                // Forwards 125 and closes, so the caller sees the same code whether the join came
                // from the bus event or the face-to-face screen.
                setResult(125);
                goBack();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
