/*
 * A row view with an avatar, a name and an "add" text, looked up in initViews. It offers no method
 * to fill them, so it only sets the views up.
 */
package com.nd.hellotoy.view.content;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cy.widgetlibrary.base.BaseView;
import com.nd.famlink.R;
import com.nd.hellotoy.view.CustomCircleImageView;

public class ItemAddGroup extends BaseView {
	private CustomCircleImageView avatarView;
	private TextView nameView;
	private TextView addView;
	
	public ItemAddGroup(Context context) {
		super(context);
	}
	
	public ItemAddGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.item_add_group;
	}
	
	@Override
	protected void initViews() {
		avatarView = (CustomCircleImageView) findViewById(R.id.ivAvatar);
		nameView = (TextView) findViewById(R.id.tvName);
		addView = (TextView) findViewById(R.id.tvAdd);
	}
	
}
