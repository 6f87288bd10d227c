/*
 * A chat row for a voice message from another party. bindItem fills the row from a MailInfo: an
 * optional date header, a bubble whose width VoicePlayManager derives from the duration, the
 * duration text, and a mic icon that animates only when the playing index equals this row's
 * position. The position is stored as the bubble's tag, and the display name comes from the
 * constructor rather than from the message.
 */
package com.nd.hellotoy.view.content;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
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
import com.nd.hellotoy.fragment.chat.VoicePlayManager;
import com.nd.hellotoy.utils.AppUtils;
import com.nd.hellotoy.view.CustomCircleImageView;
import com.nd.toy.api.MsgEntity;
import com.nd.hellotoy.utils.binding.UserSession;

public class ItemPriTalkOther extends BaseView {
    /**
     * Set only by the two-argument constructor; the AttributeSet constructor leaves it null, so
     * bindItem then leaves nameView untouched.
     */
    private String nameText;
    private LinearLayout dateLayout;
    private TextView datetimeView;
    private TextView durationView;
    private ImageView micView;
    private View readableView;
    private RelativeLayout contentLayout;
    private CheckBox collectBox;
    private TextView nameView;
    private CustomCircleImageView avatarView;

    public ItemPriTalkOther(Context context, String nameText) {
        super(context);
        this.nameText = nameText;
    }

    public ItemPriTalkOther(Context context, AttributeSet attrs) {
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
        datetimeView = (TextView) findViewById(R.id.tvDatetime);
        durationView = (TextView) findViewById(R.id.tvDuration);
        micView = (ImageView) findViewById(R.id.imgMic);
        readableView = findViewById(R.id.imgReadable);
        contentLayout = (RelativeLayout) findViewById(R.id.rlContent);
        collectBox = (CheckBox) findView(R.id.cbCollect);
        nameView = (TextView) findViewById(R.id.name);
    }


    public void bindItem(int position, MsgEntity.MailInfo mailInfo, boolean showDate,
            OnClickListener clickListener, OnLongClickListener longClickListener, CompoundButton.OnCheckedChangeListener checkedListener) {
        if (null == mailInfo) {
            throw new NullPointerException("mail null");
        }

        if (!showDate) {
            dateLayout.setVisibility(View.GONE);
        } else {
            dateLayout.setVisibility(View.VISIBLE);
            datetimeView.setText("-- " + DateUtils2.formatDateTime(mailInfo.time) + " --");
        }
        // The existing params are changed and set back so the bubble width follows the duration;
        // the cast requires contentLayout's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        lp.width = VoicePlayManager.getInstance().getVoiceBubbleWidth(mailInfo.duration);
        contentLayout.setLayoutParams(lp);
        contentLayout.setTag(position);
        // Null listeners are skipped, so on a reused row any listener from an earlier bind stays
        // attached.
        if (null != clickListener)
            contentLayout.setOnClickListener(clickListener);
        if (null != longClickListener)
            contentLayout.setOnLongClickListener(longClickListener);

        // The stored duration gets an "s" suffix, e.g. a duration of 12 shows as "12s".
        durationView.setText(mailInfo.duration + "s");
        readableView.setVisibility(View.GONE);

        long sender = mailInfo.senderId;
        // Only the row whose position matches the playing index animates; every other bind resets
        // to the static icon, so a row stops animating once it is bound again after playback moves
        // elsewhere.
        if (VoicePlayManager.getInstance().getPlayingIndex() == position) {//show animation
            showVoiceAnimation(micView, sender);
        } else {//stop show animation
            showStaticVoice(micView, sender);
        }
        if (!TextUtils.isEmpty(nameText)) {
            nameView.setText(nameText);
        }
        collectBox.setVisibility(View.GONE);
    }

    /**
     * Picks the right-facing animated drawable when the sender is the logged-in user, else the
     * left-facing one. The cast requires those drawables to be AnimationDrawables, and stop before
     * start makes a running animation restart from its first frame.
     */
    public void showVoiceAnimation(ImageView view,long sender) {
        if (view != null ) {
            if(sender == UserSession.getUserId()){
                view.setImageDrawable(this.getResources().getDrawable(R.drawable.talk_voice_right));
            }else {
                view.setImageDrawable(this.getResources().getDrawable(R.drawable.talk_voice_left));
            }
            AnimationDrawable drawable = (AnimationDrawable) view.getDrawable();
            if (drawable != null) {
                drawable.stop();
                drawable.start();
            }

        }
    }
    /**
     * Clears any view animation and swaps in the matching static voice drawable, right-facing for
     * the logged-in user and left-facing for anyone else.
     */
    public void showStaticVoice(ImageView view,long sender) {
        if (view != null &&view != null) {
            view.clearAnimation();
            if(sender == UserSession.getUserId()){
                view.setImageDrawable(this.getResources().getDrawable
                        (R.drawable.voice_right));
            }else {
                view.setImageDrawable(this.getResources().getDrawable
                        (R.drawable.voice_left));
            }
        }
    }
}
