/*
 * Renders one received voice message row. initViews looks up the views of the received-message
 * layout, and bind fills them from a MailItem each time the row is reused. bind reads shared state
 * from the VoicePlayManager singleton, namely bubble width, playing index and select mode with its
 * selections, so every row agrees with the message that is playing or selected. The row index and
 * the mail are stored as view tags, so listeners shared by all rows can tell which row fired.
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

import com.cy.widgetlibrary.base.BaseView;
import com.nd.famlink.R;
import com.nd.base.utils.DateUtils2;
import com.nd.hellotoy.db.table.MailItem;
import com.nd.hellotoy.fragment.chat.VoicePlayManager;
import com.nd.hellotoy.utils.AppUtils;
import com.nd.hellotoy.view.CustomCircleImageView;
import com.nd.hellotoy.utils.binding.UserSession;

public class ItemVoiceOther extends BaseView{
    private CustomCircleImageView headImage;
    private LinearLayout dateLayout;
    private TextView datetimeText;
    private TextView durationText;
    private ImageView micImage;
    private View readableView;
    private RelativeLayout contentLayout;
    private CheckBox collectCheckBox;

    private TextView nameText;

    public ItemVoiceOther(Context context) {
        super(context);
    }

    public ItemVoiceOther(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_other;
    }

    @Override
    protected void initViews() {
        headImage = (CustomCircleImageView) findViewById(R.id.imgHead);
        dateLayout = (LinearLayout) findViewById(R.id.llDate);
        datetimeText = (TextView) findViewById(R.id.tvDatetime);
        durationText = (TextView) findViewById(R.id.tvDuration);
        micImage = (ImageView) findViewById(R.id.imgMic);
        readableView = findViewById(R.id.imgReadable);
        contentLayout = (RelativeLayout) findViewById(R.id.rlContent);
        collectCheckBox= (CheckBox) findView(R.id.cbCollect);

        nameText = (TextView) findView(R.id.name);
    }


    /**
     * Throws for a null mail before any view is touched. Listeners are only assigned when
     * non-null, so passing null keeps whatever listener a reused row already had.
     */
    public void bind(int index, MailItem mail, boolean showDate, OnClickListener voiceListener, OnLongClickListener voiceLongClickListener,CompoundButton.OnCheckedChangeListener selectListener) {
        if (mail == null) {
            throw new NullPointerException("mail null");
        }
        if (!showDate) {
            dateLayout.setVisibility(GONE);
        } else {
            dateLayout.setVisibility(VISIBLE);
            datetimeText.setText("-- "+ DateUtils2.formatChatTime(mail.getSendTime()) +" --");
        }
        // bubble width grows with the voice duration
        RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams)contentLayout.getLayoutParams();
        contentParams.width = VoicePlayManager.getInstance().getVoiceBubbleWidth(mail.getDuration());
        contentLayout.setLayoutParams(contentParams);

        // The index tag lets one click listener shared by every row find the tapped message.
        contentLayout.setTag(index);

        if (voiceListener != null) {
            contentLayout.setOnClickListener(voiceListener);
        }

        if(voiceLongClickListener!=null){
          contentLayout.setOnLongClickListener(voiceLongClickListener);
        }

        // Seconds suffix, e.g. a duration of 12 shows "12s".
        durationText.setText(mail.getDuration() + "s");
        // A read flag of 0 shows the unread marker; any other value hides it.
        if (mail.getRead() == 0) {
            readableView.setVisibility(VISIBLE);
        } else {
            readableView.setVisibility(GONE);
        }
        nameText.setText(UserSession.getNickName(mail.getSenderId()));
        final long senderId=mail.getSenderId();
        // Only the row matching the manager's playing index animates. Every other row is
        // explicitly stopped, which resets a reused view that was animating for an earlier
        // message.
        if(VoicePlayManager.getInstance().getPlayingIndex()==index){
            VoicePlayManager.getInstance().showVoiceAnimation(micImage, senderId);
        }else{
            VoicePlayManager.getInstance().stopVoiceAnimation(micImage, senderId);
        }

        if(VoicePlayManager.getInstance().isSelectMode()){
            collectCheckBox.setVisibility(VISIBLE);
            // The old listener is cleared before setChecked, so restoring the saved selection does
            // not fire selectListener as if tapped.
            collectCheckBox.setOnCheckedChangeListener(null);
            collectCheckBox.setChecked(VoicePlayManager.getInstance().isSelected(mail));

            if(selectListener!=null){
                // The tagged mail tells selectListener which message was toggled.
                collectCheckBox.setTag(mail);
                collectCheckBox.setOnCheckedChangeListener(selectListener);
            }
        }else{
            // Unhooked, unchecked and hidden, so a reused row shows no stale selection outside
            // select mode.
            collectCheckBox.setOnCheckedChangeListener(null);
            collectCheckBox.setChecked(false);
            collectCheckBox.setVisibility(GONE);
        }
    }

}
