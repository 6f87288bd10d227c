/*
 * A chat row for the user's own text message: an optional date line, the message text and a
 * send-status view handed to the base class.
 */
package com.nd.hellotoy.view.content;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.nd.famlink.R;
import com.nd.hellotoy.db.table.MailItem;

public class IMTextSelfItem extends IMBaseItemView {
	private TextView dateTimeView;
	private EmojiTextView messageView;
	private IMSendStatusView sendStatusView;
	
	public IMTextSelfItem(Context context) {
		super(context);
	}

	public IMTextSelfItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.im_text_self_item;
	}
	
	@Override
	protected void initViews() {
		dateTimeView = (TextView) findViewById(R.id.tvDatetime);
		messageView = (EmojiTextView) findViewById(R.id.tvMsg);
		sendStatusView = (IMSendStatusView) findViewById(R.id.vSendStatus);
		// The status view is registered with the base class here, so it must exist in the layout
		// before anything sets a send status.
		setSendStatusView(sendStatusView);
	}
	
	/**
	 * A null mail returns silently and leaves the previous content in place.
	 */
	public void bind(MailItem mail, boolean showDate) {
		if (mail == null) {
			return;
		}
		bindTime(showDate, mail, dateTimeView);
		messageView.setText(mail.getContent());
	}
	
}
