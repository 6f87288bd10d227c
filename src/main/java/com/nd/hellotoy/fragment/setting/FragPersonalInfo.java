/*
 * Shows the personal center: the toy id of the cached user, the bound phone, rows that open the
 * avatar picker, the name editor and phone binding, and a logout button. The phone is read from
 * UserSession on each resume and from a ToyApi.UserApi.getUserInfo fetch answered by
 * PersonalInfoLoadListener, and either path clears phoneUnbound once a phone is known. Picking
 * results reach AvatarPickCallback through onActivityResult, uploadAvatar sends a chosen file
 * through IconManager, and logout passes through a TipsDialog before performLogout.
 */
package com.nd.hellotoy.fragment.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.nd.httpcloud.model.UserInfo;

import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.utils.AppManager;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.aty.login.AtyWelcome;
import com.nd.hellotoy.push.webSocket.PushMsgClientSocket;
import com.nd.hellotoy.group.join.GroupManager;
import com.nd.hellotoy.utils.binding.IconManager;
import com.nd.hellotoy.utils.binding.ImageUtils;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.view.content.PopChoosePic;
import com.nd.hellotoy.view.content.TipsDialog;
import com.nd.hellotoy.view.content.UserHeadImageView;
import com.nd.hellotoy.view.content.UserNameTextView;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;

import java.io.File;

/**
 * 个人中心
 */
public class FragPersonalInfo extends BaseFragment implements View.OnClickListener
{
    private RelativeLayout avatarLayout;
    private RelativeLayout userNameLayout;
    private RelativeLayout bindPhoneLayout;
    private Button exitButton;
    private UserHeadImageView userHeadImage;
    private UserNameTextView userNameText;
    private TextView toyIdText;
    /**
     * Package-visible so PersonalInfoLoadListener can write the fetched phone into it.
     */
    TextView phoneText;
    private CustomTitleView titleView;
    /**
     * Set to false by onResume or PersonalInfoLoadListener once a non-empty phone is seen; while
     * it is true, tapping the phone row opens FragBindPhone, and once false that tap does nothing.
     */
    boolean phoneUnbound = true;

    @Override
    protected int getLayoutId2()
    {
        return R.layout.frag_personal_info;
    }

    @Override
    protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        exitButton = (Button) findView(R.id.btnExit);
        avatarLayout = (RelativeLayout) findView(R.id.rlUserAvatar);
        userNameLayout = (RelativeLayout) findView(R.id.rlUserName);
        bindPhoneLayout = (RelativeLayout) findView(R.id.rlBindPhone);
        userHeadImage = (UserHeadImageView) findView(R.id.ivUserAvatar);
        userNameText = (UserNameTextView) findView(R.id.tvUserName);
        userNameText = (UserNameTextView) findView(R.id.tvUserName);
        toyIdText = (TextView) findView(R.id.tvToyId);
        phoneText = (TextView) findView(R.id.tvPhone);
        titleView = (CustomTitleView) findView(R.id.vTitle);
        titleView.setTitle(ResourceUtils.getString(R.string.PersonalCenter));

        avatarLayout.setOnClickListener(this);
        userNameLayout.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        bindPhoneLayout.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState)
    {
        MsgEntity.User user = UserSession.getCurrentUser();
        if (user != null)
        {
            // The toy id is the cached user's userId turned into text by concatenation; without a
            // cached user the view keeps its layout text.
            toyIdText.setText("" + user.userId);
        }
        // The phone is shown from the cached UserSession in onResume() and again after this fetch
        // succeeds.
        loadUserInfo();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        UserInfo userInfo = UserSession.getUserInfo();
        // An empty or missing phone leaves both the text and phoneUnbound as they were.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.phone))
        {
            phoneText.setText(userInfo.phone);
            phoneUnbound = false;
        }
    }

    private void loadUserInfo()
    {
        // The request is keyed by the session's user id, and the listener stores the result and
        // updates the phone.
        ToyApi.UserApi.getUserInfo(UserSession.getUserId(), new PersonalInfoLoadListener(this));
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.rlUserAvatar:
                // AvatarClickListener starts image picking and closes the popup; the second
                // listener handles the popup's other choice.
                PopChoosePic.show(activity, new AvatarClickListener(this), new AvatarClickListener2(this));
                break;
            case R.id.rlUserName:
                // The name shown right now is passed to the editor as its starting value.
                startFragment(FragEditUserName.class, FragEditUserName.buildArguments(userNameText.getText().toString()));
                break;
            case R.id.rlBindPhone:
                if (phoneUnbound)
                    startFragment(FragBindPhone.class);
                break;

            case R.id.btnExit:
                confirmLogout();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        // requestCode is handed to AvatarPickCallback along with the result.
        ImageUtils.handleActivityResult(activity, requestCode, resultCode, intent, new AvatarPickCallback(this,
                requestCode));
    }

    /**
     * An empty path or a file that does not exist only shows the send_img_fail toast; otherwise
     * the file goes to IconManager.downloadIcon with AvatarUploadCallback holding this fragment.
     */
    void uploadAvatar(String avatarFilePath)
    {
        File imageFile = new File(avatarFilePath);
        if (TextUtils.isEmpty(avatarFilePath) || !imageFile.exists())
        {

            DimenUtils.showToast(R.string.send_img_fail);
            return;
        }

        IconManager.getInstance().downloadIcon(imageFile, new AvatarUploadCallback(this));
    }

    private void confirmLogout()
    {
        // The dialog shows the Tips title and the log-out question, with DelayedRefreshListener
        // given this fragment.
        new TipsDialog(activity, new DelayedRefreshListener(this)).showWithResIds(R.string.Tips,
                R.string.WhetherToLogOut);
    }

    /**
     * Clears the group and user sessions, calls AppManager.finishAllActivities, disconnects the
     * push socket, and only then starts AtyWelcome from this fragment's activity.
     */
    final void performLogout()
    {
        GroupManager.getInstance().clearSession();
        UserSession.clearSession();
        AppManager.getInstance().finishAllActivities();
        PushMsgClientSocket.getInstance().disconnect();
        startActivity(new Intent(activity, AtyWelcome.class));
    }

}
