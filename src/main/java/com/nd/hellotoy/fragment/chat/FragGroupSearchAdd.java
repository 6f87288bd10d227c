/*
 * Lets the user join a family circle in one of three ways: search by id in FragGroupSearchList,
 * the face-to-face flow in FragFace2FaceReceiver, or scanning a QR code with CaptureCodeActivity.
 * Both child fragments are started with REQUEST_CODE_SEARCH, and the scanner with scanRequestCode.
 * onActivityResult parses a scanned "group:<id>" text into a group id, then joinGroup asks for
 * confirmation in a TipsDialog. The dialog's GroupApplyDialogCallback receives this fragment and
 * the group id.
 */
package com.nd.hellotoy.fragment.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.base.BaseFragmentActivity;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.nd.hellotoy.view.content.TipsDialog;
import com.nd.toy.api.net.ToastUtil;
import com.zbar.lib.CaptureCodeActivity;

public class FragGroupSearchAdd extends BaseFragment implements View.OnClickListener
{
    
    private ImageView leftIcon, rightIcon, scanIcon;
    
    private RelativeLayout faceLayout;
    
    private RelativeLayout scanLayout;
    
    private TextView faceText, scanText;
    
    private View searchLayout;
    
    /**
     * Shared by the search and face-to-face fragments, so their results are handled alike.
     */
    private static final int REQUEST_CODE_SEARCH = 100;
    
    /** 扫描二维码返回 */
    private final int scanRequestCode = 1000;
    
    private CustomTitleView titleView;
    
    @Override
    protected int getLayoutId2()
    {
        return R.layout.frag_search_add_group;
    }
    
    @Override
    protected void initView(View ro, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        titleView = (CustomTitleView)findView(R.id.vTitle);
        
        searchLayout = findView(R.id.llSearch);
        
        leftIcon = (ImageView)findView(R.id.ivLeft);
        faceLayout = (RelativeLayout)findView(R.id.rlFaceToFace);// 好友面对面
        faceText = (TextView)findView(R.id.tvFaceToFace);
        
        rightIcon = (ImageView)findView(R.id.ivRight);
        scanIcon = (ImageView)findView(R.id.ivScan);
        scanLayout = (RelativeLayout)findView(R.id.rlScan);
        scanText = (TextView)findView(R.id.tvScan);
        
        searchLayout.setOnClickListener(this);
        faceLayout.setOnClickListener(this);
        scanLayout.setOnClickListener(this);
    }
    
    @Override
    protected void initData(Bundle savedInstanceState)
    {
        titleView.setTitle(R.string.GroupOfQuery);
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        
            case R.id.rlScan:
            {
                // 扫描
                Intent scanIntent = new Intent(activity, CaptureCodeActivity.class);
                startActivityForResult(scanIntent, scanRequestCode);
            }
                break;
            case R.id.rlFaceToFace:
            {
                // 面对面
                startFragmentForResult(FragFace2FaceReceiver.class, REQUEST_CODE_SEARCH);
            }
                break;
            case R.id.llSearch:
            {
                // 搜索
                startFragmentForResult(FragGroupSearchList.class, REQUEST_CODE_SEARCH);
            }
                break;
            default:
                break;
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == scanRequestCode)
        {
            BaseFragmentActivity hostActivity = this.activity;
            if (Activity.RESULT_OK == resultCode)
            {
                // The scanner returns its text in the "qrcode_result" extra.
                String qrCode = data.getStringExtra("qrcode_result");
                try
                {
                    long groupId = 0L;
                    if (!TextUtils.isEmpty(qrCode))
                    {
                        String qrTag = "group:";
                        String qrId = "";
                        // Only text starting with "group:" gives an id; any other scanned text
                        // leaves qrId empty and nothing happens, with no message.
                        if (qrCode.startsWith(qrTag))
                        {
                            qrId = qrCode.substring(qrTag.length(), qrCode.length());
                        }
                        
                        if (!TextUtils.isEmpty(qrId))
                        {
                            // "group:12345" yields 12345 and opens the join dialog; "group:abc"
                            // throws NumberFormatException, which the catch turns into the
                            // scan_info_error toast.
                            groupId = Long.parseLong(qrId);
                            joinGroup(groupId);
                        }
                    }
                }
                catch (Exception e)
                {
                    ToastUtil.showToastRes(R.string.scan_info_error);
                }
            }
        }
        else if (REQUEST_CODE_SEARCH == requestCode)
        {
            // A result code of 125 from either child fragment closes this page as well.
            if (resultCode == 125)
            {
                this.goBack();
            }
        }
    }
    
    private void joinGroup(final long groupId)
    {
        // Nothing is sent here; the request is made only from the dialog callback, which carries
        // the parsed groupId.
        TipsDialog dialog = new TipsDialog(activity,new GroupApplyDialogCallback(FragGroupSearchAdd.this,groupId));
        dialog.showWithResIds( R.string.Tips, R.string.WhetherToJoinTheGroup);
    }
    
}
