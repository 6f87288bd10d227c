/*
 * Shows the current family circle's avatar and name and lets the user rename it, change its avatar
 * or open its QR code page. onResume reloads the circle from UserSession each time the page is
 * shown. Clicks on the name and avatar rows first check UserSession.isGroupOwner. Image picks and
 * photos come back through onActivityResult to ImageUtils.handleActivityResult. Uploading and
 * saving the avatar happens in two steps: uploadAvatar, then updateGroupAvatar, which sends the
 * picture id with the group id and name through AlbumApi.createAlbum. The listener objects receive
 * this fragment, and these package-private methods are reachable from them.
 */
package com.nd.hellotoy.fragment.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cy.imagelib.ImageLoaderUtils;
import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.utils.binding.IconManager;
import com.nd.hellotoy.utils.binding.ImageUtils;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.view.CustomCircleImageView;
import com.nd.hellotoy.view.content.FamilyCircleNameEditPopup;
import com.nd.hellotoy.view.content.PopChoosePic;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.net.ToastUtil;
import com.nd.toy.api.ToyApi.AlbumApi;

import java.io.File;

public class FragGroupDetail extends BaseFragment implements View.OnClickListener
{
    
    /** 是否是创建者 */
    private boolean isOwner = false;
    
    /** 圈子名称 */
    TextView groupNameView;
    
    private View avatarLayout, groupNameLayout, qrLayout;
    
    /** 头像弹窗 */
    PopChoosePic picPopup;
    
    /** 头像 */
    CustomCircleImageView avatarImage;
    
    /**
     * Set from the session in onResume; stays 0 until a group detail has been found.
     */
    private long groupId;
    
    private FamilyCircleNameEditPopup groupNameDialog;
    private com.cy.widgetlibrary.view.content.CustomTitleView titleView;
    
    /** 修改圈子名称实现事件监听 */
    FamilyCircleNameEditPopup.FamilyCircleNameCallback groupNameListener = new GroupNameChangeListener(FragGroupDetail.this);
    
    @Override
    protected int getLayoutId2()
    {
        return R.layout.frag_group_detail;
    }
    
    @Override
    protected void initView(View ro, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        titleView = (CustomTitleView)findView(R.id.vTitle);
        
        avatarLayout = findView(R.id.llAvatar);
        avatarImage = (CustomCircleImageView)findView(R.id.ivAvatar);
        groupNameView = (TextView)findView(R.id.tvGroupName);
        groupNameLayout = findView(R.id.llGroupName);
        qrLayout = findView(R.id.qrLayout);
        
        avatarLayout.setOnClickListener(this);
        groupNameLayout.setOnClickListener(this);
        qrLayout.setOnClickListener(this);
    }
    
    @Override
    protected void initData(Bundle savedInstanceState)
    {
        titleView.setTitle("家庭圈");
    }
    
    /**
     * 每次显示页面数据要刷新
     */
    @Override
    public void onResume()
    {
        super.onResume();
        
        MsgEntity.GroupDetial detial = UserSession.getGroupDetail();
        // With no group in the session, the method returns before touching any view, so the
        // previous avatar, name, groupId and isOwner are kept.
        if (detial == null)
        {
            return;
        }
        groupId = detial.groupId;
        // True only when the circle's ownerId equals the logged-in user's id.
        isOwner = detial.ownerId == UserSession.getUserId();
        // 显示头像和名字
        ImageLoaderUtils.getInstance().displayImage(detial.url, avatarImage);
        // A missing name or the literal text "undefined" is shown as the default circle name
        // instead.
        if (TextUtils.isEmpty(detial.groupName)||detial.groupName.equals("undefined"))
        {
            groupNameView.setText("我的家庭圈");
        }
        else
        {
            groupNameView.setText(detial.groupName);
        }
        
    }
    
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {            
            case R.id.llGroupName:
            {
                // Only the circle owner may rename; others get a toast and no popup opens.
                if(!UserSession.isGroupOwner())
                {
                    ToastUtil.showToastRes(R.string.only_ower_can_opt);
                    return;
                }
                
                // The popup is prefilled with the text currently on screen, which may be the
                // default name when the real one is missing.
                groupNameDialog = new FamilyCircleNameEditPopup(activity, groupNameView.getText().toString(), groupNameListener);
                groupNameDialog.setTitle(ResourceUtils.getString(R.string.GroupName));
                groupNameDialog.show();
            }
                break;
            case R.id.qrLayout:
            {
                startFragment(FragGroupQrInfo.class);
            }
                break;
            case R.id.llAvatar:
            {
                // The same owner check as renaming guards changing the avatar.
                if(!UserSession.isGroupOwner())
                {
                    ToastUtil.showToastRes(R.string.only_ower_can_opt);
                    return;
                }
                
                // Both choice listeners receive this fragment; the returned popup is kept in
                // picPopup.
                picPopup =
                    PopChoosePic.show(activity, new ChooseAvatarClickListener(this), new ChooseImageClickListener(this));
            }
                break;
            default:
                break;
        }
    }
    
    final void registerListener()
    {
        ImageUtils.pickImage(activity, this);
    }
    
    final void unregisterListener()
    {
        ImageUtils.takePhoto(activity, this);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The base class handles the result first; every request code then goes to ImageUtils, and
        // the listener gets the code along with this fragment.
        ImageUtils.handleActivityResult(activity, requestCode, resultCode, data, new ImageProcessListener(this,requestCode));
    }
    
    void uploadAvatar(File pic)
    {
        // The chosen file goes to IconManager.downloadIcon, and the ImageUploadCallback is given
        // this fragment for the next step.
        IconManager.getInstance().downloadIcon(pic, new ImageUploadCallback(FragGroupDetail.this));
    }
    
    void updateGroupAvatar(String picId)
    {
        // The group detail is read again from the session here rather than taken from the groupId
        // field.
        MsgEntity.GroupDetial detial = UserSession.getGroupDetail();
        if (detial == null)
        {
            // With no group in the session, only a retry toast is shown and no request is sent.
            DimenUtils.showToast("圈子头像更新失败,请重试");
            return;
        }
        // Sends the current group id and name together with the new picture id.
        AlbumApi.createAlbum(detial.groupId, detial.groupName, picId, new ImageUploadResultCallback(FragGroupDetail.this));
    }
}
