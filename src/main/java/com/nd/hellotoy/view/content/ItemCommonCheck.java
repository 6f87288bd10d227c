package com.nd.hellotoy.view.content;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.cy.widgetlibrary.base.BaseView;
import com.nd.famlink.R;

/**
 * A row with a name and a check icon, filled by bind.
 */
public class ItemCommonCheck extends BaseView {
	public TextView nameView;
	public ImageView statusView;
	
	public ItemCommonCheck(Context context) {
		super(context);
	}
	
	public ItemCommonCheck(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.item_common_check;
	}
	
	@Override
	protected void initViews() {
		nameView = (TextView) findView(R.id.tvName);
		statusView = (ImageView) findView(R.id.ivStatus);
	}
	
	/**
	 * A null or empty name leaves the previous text. When unchecked, the icon is set to a
	 * transparent colour, so the row keeps its slot but shows no icon.
	 */
	public void bind(String name, boolean checked) {
		if (!TextUtils.isEmpty(name)) {
			nameView.setText(name);
		}
		statusView.setImageResource(checked ? R.drawable.icon_day_check : android.R.color.transparent);
	}
}
