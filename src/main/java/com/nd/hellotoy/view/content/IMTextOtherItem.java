/*
 * A chat row for a text message from another user: an optional date line, the sender's name and
 * avatar through the base class helpers, and the message in an EmojiTextView.
 */
package com.nd.hellotoy.view.content;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.nd.famlink.R;
import com.nd.hellotoy.db.table.MailItem;
import com.nd.hellotoy.view.CustomCircleImageView;

public class IMTextOtherItem extends IMBaseItemView {
	private TextView dateTimeView;
	private CustomCircleImageView avatarView;
	private TextView nickNameView;
	private EmojiTextView messageView;
	
	public IMTextOtherItem(Context context) {
		super(context);
	}

	public IMTextOtherItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.im_text_other_item;
	}
	
	@Override
	protected void initViews() {
		dateTimeView = (TextView) findViewById(R.id.tvDateTime);
		avatarView = (CustomCircleImageView) findViewById(R.id.ivAvatar);
		nickNameView = (TextView) findViewById(R.id.tvNickName);
		messageView = (EmojiTextView) findViewById(R.id.tvMsg);
	}
	
	/**
	 * A null mail returns without touching the views, so they keep whatever they showed before.
	 */
	public void bind(MailItem mail, boolean showDate) {
		if (mail == null) {
			return;
		}
		
		bindTime(showDate, mail, dateTimeView);
		bindSender(mail, nickNameView);
		bindAvatar(mail, avatarView);
		
		// The content goes into an EmojiTextView, which handles emoji display for the text.
		messageView.setText(mail.getContent());
	}
	
}
