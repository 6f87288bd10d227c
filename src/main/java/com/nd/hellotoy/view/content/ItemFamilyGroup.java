/*
 * A list row for a family group entry: it supplies the item_family_group layout and, in initViews,
 * caches the avatar, name and "me" label views from it as private fields.
 */
package com.nd.hellotoy.view.content;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cy.widgetlibrary.base.BaseView;
import com.nd.famlink.R;
import com.nd.hellotoy.view.CustomCircleImageView;

public class ItemFamilyGroup extends BaseView {
    private CustomCircleImageView avatarView;
    private TextView nameView;
    private TextView meView;

    public ItemFamilyGroup(Context context) {
        super(context);
    }

    public ItemFamilyGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_family_group;
    }

    @Override
    protected void initViews() {
        // Each cast assumes the layout defines these ids with these view types; a different view
        // type under one of these ids throws ClassCastException here.
        avatarView = (CustomCircleImageView)findViewById(R.id.ivAvatar);
        nameView = (TextView) findViewById(R.id.tvName);
        meView = (TextView)findViewById(R.id.tvMe);
    }

}
