/*
 * Shows a centred two-action popup for a single moment comment. onCreate sets the content, sizes
 * the window, then wires the buttons, and each click performs its action and dismisses the dialog.
 * Copy puts the comment text on the clipboard. Delete is visible only when UserUtils.isCurrentUser
 * accepts the comment author's userId, and it passes the stored position and comment to the
 * MomentActionListener given at construction.
 */
package com.nd.circle.widgets.comment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.nd.circle.R2;
import com.nd.circle.contract.view.MomentActionListener;
import com.nd.circle.utils.UserUtils;
import com.nd.toy.api.entity.MomentItem;

public class CommentDialog extends Dialog implements View.OnClickListener{

	private Context context;
	private MomentActionListener bindButtons;
	private MomentItem.MomentComment item;
	private int position;
	
	/**
	 * Every value is kept for the click handler. discoverFragment becomes the delete listener, and
	 * position is handed back to it unchanged. The handler checks the listener and item for null
	 * before using them.
	 */
	public CommentDialog(Context context, MomentActionListener discoverFragment, MomentItem.MomentComment item, int position) {
		super(context, R2.Styles.comment_dialog);
		this.context = context;
		this.bindButtons = discoverFragment;
		this.item = item;
		this.position = position;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R2.Layouts.dialog_comment);
		// initViews must run after setContentView, because findViewById only finds views in
		// content that has already been set.
		layoutWindow();
		initViews();
	}
	
	private void layoutWindow()
	{
		Window dialogWindow = this.getWindow();
		Display d = ((WindowManager) context.getSystemService(
				Context.WINDOW_SERVICE)).getDefaultDisplay();
		
		WindowManager.LayoutParams p = dialogWindow.getAttributes();
		// The width is 65% of the display width, truncated to int; a 1080-pixel-wide display gives
		// a 702-pixel dialog.
		p.width = (int) (d.getWidth() * 0.65);
		dialogWindow.setGravity(Gravity.CENTER);
		// Edits to p take effect only once they are passed back through setAttributes.
		dialogWindow.setAttributes(p);
	}
	
	private void initViews()
	{
		TextView copy = (TextView) findViewById(R2.Ids.copyTv);
		copy.setOnClickListener(this);
		
		TextView delete = (TextView) findViewById(R2.Ids.deleteTv);
		// With a null item the delete action is hidden, and the null check keeps item.user from
		// being read.
		if (item != null && UserUtils.isCurrentUser(item.user.userId)) {
			delete.setVisibility(View.VISIBLE);
		} else {
			delete.setVisibility(View.GONE);
		}
		delete.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R2.Ids.copyTv) {
			if (item != null) {
				//复制消息
				ClipboardManager cm = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
				cm.setText(item.content);
			}
			// The dialog closes even when item is null and nothing was copied.
			dismiss();
		}else if (id == R2.Ids.deleteTv) {
			if (bindButtons != null && item != null) {
				//删除消息
				bindButtons.deleteComment(position, item);
			}
			dismiss();
		}
	}
}
