/*
 * Shows the circle's avatar, name and a QR code built from its group id, refreshed from
 * UserSession on every resume. The QR text has the form "group:" plus the id, which is the format
 * FragGroupSearchAdd's scan handler parses. The title bar's right text "选项" gets a listener
 * holding this fragment, and showOptionsPopup builds a one-item menu whose choice goes to
 * QrMenuItemListener.
 */
package com.nd.hellotoy.fragment.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cy.imagelib.ImageLoaderUtils;
import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.nd.hellotoy.utils.binding.QrCodeUtils;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.view.CustomCircleImageView;
import com.nd.hellotoy.view.pop.PopListItems;
import com.nd.toy.api.MsgEntity;

import java.util.ArrayList;
import java.util.List;

public class FragGroupQrInfo extends BaseFragment implements View.OnClickListener
{
    private CustomTitleView titleView;
    
    private CustomCircleImageView avatarImage;
    
    private TextView groupNameText;
    
    /** 二维码 */
    private ImageView qrCodeImage;
    
    @Override
    protected int getLayoutId2()
    {
        return R.layout.frag_group_qrcode_info;
    }
    
    @Override
    protected void initView(View ro, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        titleView = (CustomTitleView)this.findView(R.id.vTitle);
        avatarImage = (CustomCircleImageView)this.findView(R.id.ivAvatar);
        groupNameText = (TextView)this.findView(R.id.groupName);
        qrCodeImage = (ImageView)this.findView(R.id.ivQrcode);
    }
    
    @Override
    protected void initData(Bundle savedInstanceState)
    {
        titleView.setTitle("家庭圈二维码");
        titleView.setTxtRightText("选项");
        titleView.setTxtRightClickListener(new QrInfoCloseClickListener(FragGroupQrInfo.this));
        
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
        MsgEntity.GroupDetial detial = UserSession.getGroupDetail();
        // The avatar is loaded only when a URL is present; otherwise the image view keeps whatever
        // it showed before.
        if (!TextUtils.isEmpty(detial.url))
        {
            ImageLoaderUtils.getInstance().displayImage(detial.url, avatarImage);
        }
        // As on the detail page, an empty name or "undefined" falls back to the default circle
        // name.
        if (TextUtils.isEmpty(detial.groupName)||detial.groupName.equals("undefined"))
        {
            groupNameText.setText("我的家庭圈");
        }
        else
        {
            groupNameText.setText(detial.groupName);
        }
        // For group id 12345 the encoded text is "group:12345"; the code is rendered
        // asynchronously into qrCodeImage.
        QrCodeUtils.showQrCodeAsync(activity, qrCodeImage, "group:" + detial.groupId);
    }
    
    /** 显示选项菜单 */
    final void showOptionsPopup()
    {
        // The menu has one entry, "保存家庭圈二维码", at index 0.
        PopListItems popActionItems = new PopListItems(activity, new QrMenuItemListener(FragGroupQrInfo.this));
        List<String> items = new ArrayList<String>();
        items.add("保存家庭圈二维码");
        popActionItems.addItems(items);
        popActionItems.show();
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
            default:
                break;
        }
    }
    
}
