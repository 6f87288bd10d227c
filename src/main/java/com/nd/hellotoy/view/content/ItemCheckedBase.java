/*
 * Base for rows with a check dot. Subclasses supply a layout that must contain ivCheckStatus, and
 * setChecked swaps the dot between its pressed and normal drawables.
 */
package com.nd.hellotoy.view.content;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cy.widgetlibrary.base.BaseView;
import com.nd.famlink.R;

public abstract class ItemCheckedBase extends BaseView {
	public ImageView checkStatusView;
	
	public ItemCheckedBase(Context context) {
		super(context);
	}
	
	public ItemCheckedBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Subclasses that override this must call super, as ItemAlbum does, or setChecked will hit a
	 * null view.
	 */
	@Override
	protected void initViews() {
		checkStatusView = (ImageView) findView(R.id.ivCheckStatus);
	}
	
	public void setChecked(boolean checked) {
		int redId = checked ? R.drawable.dot_pressed : R.drawable.dot_normal;
		checkStatusView.setImageResource(redId);
	}
	
}
