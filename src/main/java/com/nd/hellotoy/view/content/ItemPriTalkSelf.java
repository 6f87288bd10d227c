/*
 * A chat row for a voice message sent by the current user, built like ItemPriTalkOther but without
 * a name label or read marker. bindItem fills an optional date header, a duration-sized bubble
 * tagged with the row position, the duration text, and a mic icon that animates only for the row
 * that VoicePlayManager reports as playing.
 */
package com.nd.hellotoy.view.content;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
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
import com.nd.toy.api.MsgEntity;
import com.nd.hellotoy.utils.binding.UserSession;

public class ItemPriTalkSelf extends BaseView {

    private LinearLayout dateLayout;
    private TextView datetimeView;
    private TextView durationView;
    private TextView loadingView;
    private ImageView micView;
    private RelativeLayout contentLayout;
    private CheckBox collectBox;

    public ItemPriTalkSelf(Context context) {
        super(context);
    }

    public ItemPriTalkSelf(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.im_voice_self_item;
    }

    @Override
    protected void initViews() {
        dateLayout = (LinearLayout) findViewById(R.id.llDate);
        datetimeView = (TextView) findViewById(R.id.tvDatetime);
        durationView = (TextView) findViewById(R.id.tvDuration);
        loadingView = (TextView) findViewById(R.id.txtLoading);
        micView = (ImageView) findViewById(R.id.imgMic);
        contentLayout = (RelativeLayout) findViewById(R.id.rlContent);
        collectBox = (CheckBox) findView(R.id.cbCollect);
    }


    public void bindItem(int position, MsgEntity.MailInfo mailInfo, boolean showDate,
            OnClickListener clickListener, OnLongClickListener longClickListener, CompoundButton.OnCheckedChangeListener checkedListener) {
        // A null message fails at once with a NullPointerException carrying "mail null", before
        // any view is touched.
        if (null == mailInfo) {
            throw new NullPointerException("mail null");
        }

        // Only showDate decides the header; GONE means a hidden header takes no space in the row.
        if (!showDate) {
            dateLayout.setVisibility(View.GONE);
        } else {
            dateLayout.setVisibility(View.VISIBLE);
            datetimeView.setText("-- " + DateUtils2.formatDateTime(mailInfo.time) + " --");
        }
        // The bubble width comes from the duration via VoicePlayManager; the params cast requires
        // contentLayout's parent to be a RelativeLayout.
        final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        lp.width = VoicePlayManager.getInstance().getVoiceBubbleWidth(mailInfo.duration);
        contentLayout.setLayoutParams(lp);
        // The position tag lets a listener shared across rows read which position was clicked;
        // null listeners are skipped, so a reused row keeps any listener set by an earlier bind.
        contentLayout.setTag(position);
        if (null != clickListener)
            contentLayout.setOnClickListener(clickListener);
        if (null != longClickListener)
            contentLayout.setOnLongClickListener(longClickListener);

        // For example, a duration of 8 shows as "8s".
        durationView.setText(mailInfo.duration + "s");

        long sender = mailInfo.senderId;
        // The icon direction still follows the sender id, so a message whose sender differs from
        // the logged-in user gets the left-facing icon even in this row.
        if (VoicePlayManager.getInstance().getPlayingIndex() == position) {//show animation
            showVoiceAnimation(micView, sender);
        } else {//stop show animation
            showStaticVoice(micView, sender);
        }

        collectBox.setVisibility(View.GONE);
    }

    /**
     * Sets the animated drawable for the sender's side; the cast needs an AnimationDrawable, and
     * stop before start restarts a running animation from its first frame.
     */
    public void showVoiceAnimation(ImageView view, long sender) {
        if (view != null) {

            if (sender == UserSession.getUserId()) {
                view.setImageDrawable(this.getResources().getDrawable(R.drawable.talk_voice_right));
            } else {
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
     * Resets to the static voice drawable for the sender's side after clearing any view animation.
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
