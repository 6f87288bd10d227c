/*
 * An album row that adds a media name text to the check dot inherited from ItemCheckedBase.
 */
package com.nd.hellotoy.view.content;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.nd.famlink.R;

public class ItemAlbum extends ItemCheckedBase {
	public TextView mediaNameView;
	
	public ItemAlbum(Context context) {
		super(context);
	}
	
	public ItemAlbum(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.item_album;
	}
	
	@Override
	protected void initViews() {
		// super.initViews must run so that checkStatusView is found before setChecked is used.
		super.initViews();
		mediaNameView = (TextView) findView(R.id.tvMediaName);
	}
	
}
