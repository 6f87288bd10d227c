/*
 * Renders one sent voice message row. initViews looks up the views of the self-message layout, and
 * bind fills them from a MailItem. It uses the same VoicePlayManager singleton state as the
 * received row for bubble width, mic animation and select mode. Unlike that row, bind sets no
 * sender name and no unread marker.
 */
package com.nd.hellotoy.view.content;

import android.content.Context;
import android.util.AttributeSet;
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

public class ItemVoiceSelf extends BaseView {
    private LinearLayout dateLayout;
    private TextView datetimeText;
    private TextView durationText;
    private TextView loadingText;
    private ImageView micImage;
    private RelativeLayout contentLayout;
    private CheckBox collectCheckBox;


    public ItemVoiceSelf(Context context) {
        super(context);
    }

    public ItemVoiceSelf(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_self;
    }

    @Override
    protected void initViews() {
        dateLayout = (LinearLayout) findViewById(R.id.llDate);
        datetimeText = (TextView) findViewById(R.id.tvDatetime);
        durationText = (TextView) findViewById(R.id.tvDuration);
        loadingText = (TextView) findViewById(R.id.txtLoading);
        micImage = (ImageView) findViewById(R.id.imgMic);
        contentLayout = (RelativeLayout) findViewById(R.id.rlContent);
        collectCheckBox= (CheckBox) findView(R.id.cbCollect);
    }

    /**
     * Throws on a null mail. Null listeners are skipped, so a reused row keeps its earlier click
     * handlers.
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

        // The row index is tagged on the bubble so a shared click listener can find which message
        // was tapped.
        contentLayout.setTag(index);
        if (voiceListener != null) {
            contentLayout.setOnClickListener(voiceListener);
        }
        if(voiceLongClickListener!=null){
            contentLayout.setOnLongClickListener(voiceLongClickListener);
        }

        // Shown with a seconds suffix, e.g. 8 becomes "8s".
        durationText.setText(mail.getDuration() + "s");

        final long senderId=mail.getSenderId();
        // Only the row at the manager's playing index animates. All others are stopped, so a
        // reused view never keeps an animation from an earlier message.
        if(VoicePlayManager.getInstance().getPlayingIndex()==index){
            VoicePlayManager.getInstance().showVoiceAnimation(micImage, senderId);
        }else{
            VoicePlayManager.getInstance().stopVoiceAnimation(micImage, senderId);
        }

        if(VoicePlayManager.getInstance().isSelectMode()){
            collectCheckBox.setVisibility(VISIBLE);
            // Cleared first so restoring the selection from the manager does not trigger
            // selectListener.
            collectCheckBox.setOnCheckedChangeListener(null);
            collectCheckBox.setChecked(VoicePlayManager.getInstance().isSelected(mail));

            if(selectListener!=null){
                // The mail tag identifies the toggled message.
                collectCheckBox.setTag(mail);
                collectCheckBox.setOnCheckedChangeListener(selectListener);
            }
        }else{
            // Outside select mode the box is reset and hidden, so no stale check shows on reuse.
            collectCheckBox.setOnCheckedChangeListener(null);
            collectCheckBox.setChecked(false);
            collectCheckBox.setVisibility(GONE);
        }
    }
}
