/*
 * A search result row for a group: initViews caches the top layout, avatar, name, code and agree
 * views from item_group_search, bindItem fills the avatar, name and code from a
 * MsgEntity.GroupDetial, and getTvAgree hands the agree view to the caller to configure.
 */
package com.nd.hellotoy.view.content;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cy.imagelib.ImageLoaderUtils;
import com.cy.widgetlibrary.base.BaseView;
import com.nd.famlink.R;
import com.nd.hellotoy.view.CustomCircleImageView;
import com.nd.toy.api.MsgEntity;

/**
 * 搜索内容
 */
public class ItemGroupSearch extends BaseView {

    private CustomCircleImageView avatarView;
    private TextView nameView;
    private TextView codeView;
    private TextView agreeView;
    private RelativeLayout topLayout;

    public ItemGroupSearch(Context context) {
        super(context);
    }

    public ItemGroupSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_group_search;
    }

    @Override
    protected void initViews() {
        topLayout = (RelativeLayout) findViewById(R.id.llTop);
        avatarView = (CustomCircleImageView)findViewById(R.id.ivAvatar);
        nameView = (TextView)findViewById(R.id.tvName);
        codeView = (TextView)findViewById(R.id.tvCode);
        agreeView = (TextView)findViewById(R.id.tvAgree);
    }

    public void bindItem(MsgEntity.GroupDetial item) {
        // Loads the avatar from item.url with the loader's default options, unlike ItemGroupChat,
        // which passes its own placeholder options.
        ImageLoaderUtils.getInstance().displayImage(item.url, avatarView);
        nameView.setText(item.groupName);
        // The group id is shown as text, e.g. an id of 1024 shows as "1024".
        codeView.setText(String.valueOf(item.groupId));
    }

    public TextView getTvAgree() {
        return agreeView;
    }


}
