/*
 * A chat row for a voice message from another user. It shows an optional date header, a bubble
 * sized by duration, avatar, name, unread dot, playback animation and a selection checkbox.
 * Playback and selection state come from the VoicePlayManager singleton. The row position is
 * compared with the playing index and stored as the bubble's tag, so shared listeners can tell
 * rows apart.
 */
package com.nd.hellotoy.view.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.famlink.R;
import com.nd.base.utils.DateUtils2;
import com.nd.hellotoy.db.table.MailItem;
import com.nd.hellotoy.fragment.chat.VoicePlayManager;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.view.CustomCircleImageView;

public class IMVoiceOtherItem extends IMBaseItemView {
	
	private CustomCircleImageView avatarView;
	private LinearLayout dateLayout;
	private TextView dateTimeView;
	private TextView durationView;
	private ImageView micIcon;
	private View readIndicator;
	private RelativeLayout contentLayout;
	private CheckBox collectCheckBox;
	
	private TextView nameView;
	
	public IMVoiceOtherItem(Context context) {
		super(context);
	}

	public IMVoiceOtherItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.im_voice_other_item;
	}
	
	@Override
	protected void initViews() {
		avatarView = (CustomCircleImageView) findViewById(R.id.imgHead);
		dateLayout = (LinearLayout) findViewById(R.id.llDate);
		dateTimeView = (TextView) findViewById(R.id.tvDatetime);
		durationView = (TextView) findViewById(R.id.tvDuration);
		micIcon = (ImageView) findViewById(R.id.imgMic);
		readIndicator = findViewById(R.id.imgReadable);
		contentLayout = (RelativeLayout) findViewById(R.id.rlContent);
		collectCheckBox = (CheckBox) findView(R.id.cbCollect);
		nameView = (TextView) findView(R.id.name);
	}

	/**
	 * Unlike the text items, a null mail throws here rather than returning quietly.
	 */
	public void bind(int position, MailItem mail, boolean showDate, 
			OnClickListener clickListener, OnLongClickListener longClickListener,
			CompoundButton.OnCheckedChangeListener checkedListener) {
		if (mail == null) {
			throw new NullPointerException("mail null");
		}
		
		if (!showDate) {
			dateLayout.setVisibility(View.GONE);
		} else {
			dateLayout.setVisibility(View.VISIBLE);
			// The formatted send time is wrapped as "-- time --".
			dateTimeView.setText("-- " + DateUtils2.formatDateTime(mail.getSendTime()) + " --");
		}
		
		// Assumes the bubble's parent is a RelativeLayout. The width comes from the message
		// duration, so longer clips get wider bubbles.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
		params.width = VoicePlayManager.getInstance().getVoiceBubbleWidth(mail.getDuration());
		contentLayout.setLayoutParams(params);
		
		// The position tag lets one shared click or long-click listener find which row was tapped.
		contentLayout.setTag(position);
		// A null listener leaves any listener set by an earlier bind in place.
		if (clickListener != null) {
			contentLayout.setOnClickListener(clickListener);
		}
		if (longClickListener != null) {
			contentLayout.setOnLongClickListener(longClickListener);
		}
		bindAvatar(mail, avatarView);
		// Duration is shown in seconds, for example 5 becomes "5s".
		durationView.setText(mail.getDuration() +  "s");
		// 读写标识
		if (mail.getRead() == 0) {
			// Only a read value of 0 shows the unread dot; every other value hides it.
			readIndicator.setVisibility(View.VISIBLE);
		} else {
			readIndicator.setVisibility(View.GONE);
		}
		nameView.setText(UserSession.getNickName(mail.getSenderId()));
		
		long userId = mail.getSenderId();
		// Non-playing rows are stopped explicitly, so a view that last showed the playing row
		// stops animating once it is bound to another position.
		if (VoicePlayManager.getInstance().getPlayingIndex() == position) {
			VoicePlayManager.getInstance().showVoiceAnimation(micIcon, userId);
		} else {
			VoicePlayManager.getInstance().stopVoiceAnimation(micIcon, userId);
		}
		
		if (VoicePlayManager.getInstance().isSelectMode()) {
			collectCheckBox.setVisibility(View.VISIBLE);
			// The old listener is removed before setChecked, so restoring the saved selection
			// cannot fire it.
			collectCheckBox.setOnCheckedChangeListener(null);
			collectCheckBox.setChecked(VoicePlayManager.getInstance().isSelected(mail));
			if (checkedListener != null){
				// The mail is put in the tag so the checked listener knows which message was
				// toggled.
				collectCheckBox.setTag(mail);
				collectCheckBox.setOnCheckedChangeListener(checkedListener);
			}
		} else {
			// Outside select mode the box is detached, unchecked and hidden, in that order, so
			// unchecking fires no listener.
			collectCheckBox.setOnCheckedChangeListener(null);
			collectCheckBox.setChecked(false);
			collectCheckBox.setVisibility(View.GONE);
		}
	}
	
	
}
