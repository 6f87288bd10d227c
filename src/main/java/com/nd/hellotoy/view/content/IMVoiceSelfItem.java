/*
 * A chat row for the user's own voice message. It shows an optional date header, a bubble sized by
 * duration, the playback animation, a selection checkbox and a send-status view handed to the base
 * class. Playback and selection state come from the VoicePlayManager singleton, keyed by the row
 * position, which is also stored as the bubble's tag.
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

public class IMVoiceSelfItem extends IMBaseItemView {
	private LinearLayout dateLayout;
	private TextView dateTimeView;
	private TextView durationView;
	private TextView loadingView;
	private ImageView micIcon;
	private RelativeLayout contentLayout;
	private CheckBox collectCheckBox;
	private IMSendStatusView sendStatusView;
	
	public IMVoiceSelfItem(Context context) {
		super(context);
	}

	public IMVoiceSelfItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.im_voice_self_item;
	}
	
	@Override
	protected void initViews() {
		dateLayout = (LinearLayout) findViewById(R.id.llDate);
		dateTimeView = (TextView) findViewById(R.id.tvDatetime);
		durationView = (TextView) findViewById(R.id.tvDuration);
		loadingView = (TextView) findViewById(R.id.txtLoading);
		micIcon = (ImageView) findViewById(R.id.imgMic);
		contentLayout = (RelativeLayout) findViewById(R.id.rlContent);
		collectCheckBox = (CheckBox) findView(R.id.cbCollect);
		sendStatusView = (IMSendStatusView) findViewById(R.id.vSendStatus);
		// Registering the status view with the base class lets send-state updates reach this row.
		setSendStatusView(sendStatusView);
	}
	
	/**
	 * Differs from the other side's voice row: no avatar, name or unread dot are bound, and a null
	 * mail throws.
	 */
	public void bind(int position, MailItem mail, boolean showDate,
			OnClickListener clickListener, OnLongClickListener longClickListener, CompoundButton.OnCheckedChangeListener checkedListener) {
		if (mail == null) {
			throw new NullPointerException("mail null");
		}
		
		if (!showDate) {
			dateLayout.setVisibility(View.GONE);
		} else {
			dateLayout.setVisibility(View.VISIBLE);
			dateTimeView.setText("-- " + DateUtils2.formatDateTime(mail.getSendTime()) + " --");
		}
		
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
		params.width = VoicePlayManager.getInstance().getVoiceBubbleWidth(mail.getDuration());
		contentLayout.setLayoutParams(params);
		
		// The position tag is how shared click handlers identify this row.
		contentLayout.setTag(position);
		// A null listener keeps whatever listener an earlier bind attached.
		if (clickListener != null) {
			contentLayout.setOnClickListener(clickListener);
		}
		if (longClickListener!=null) {
			contentLayout.setOnLongClickListener(longClickListener);
		}
		durationView.setText(mail.getDuration() +  "s");
		long userId = mail.getSenderId();
		// Only the row whose position matches the playing index animates; every other row is
		// stopped explicitly.
		if (VoicePlayManager.getInstance().getPlayingIndex() == position) {
			VoicePlayManager.getInstance().showVoiceAnimation(micIcon, userId);
		} else {
			VoicePlayManager.getInstance().stopVoiceAnimation(micIcon, userId);
		}
		
		if (VoicePlayManager.getInstance().isSelectMode()) {
			collectCheckBox.setVisibility(View.VISIBLE);
			// The old listener is detached before restoring the checked state, so the restore
			// triggers no callback.
			collectCheckBox.setOnCheckedChangeListener(null);
			collectCheckBox.setChecked(VoicePlayManager.getInstance().isSelected(mail));
			if (checkedListener != null){
				collectCheckBox.setTag(mail);
				collectCheckBox.setOnCheckedChangeListener(checkedListener);
			}
		} else {
			// Outside select mode the box is unchecked with no listener attached, then hidden.
			collectCheckBox.setOnCheckedChangeListener(null);
			collectCheckBox.setChecked(false);
			collectCheckBox.setVisibility(View.GONE);
		}
	}
	
}
