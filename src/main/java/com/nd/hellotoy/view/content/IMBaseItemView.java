/*
 * Base for chat message rows, giving subclasses helpers that fill the time divider, sender
 * nickname and avatar from a MailItem. An optional send-status view shows send state, and its
 * failure icon's clicks go to ItemViewClickListener with this row. Subclasses call the bind
 * helpers from their own bind methods, while the owner sets the resend and scroll-to-bottom
 * listeners, which are kept in package-visible fields for subclasses and same-package helpers.
 */
package com.nd.hellotoy.view.content;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cy.imagelib.ImageLoaderUtils;
import com.cy.widgetlibrary.base.BaseView;
import com.nd.famlink.R;
import com.nd.base.AppConfig;
import com.nd.base.utils.DateUtils2;
import com.nd.hellotoy.db.table.MailItem;
import com.nd.hellotoy.fragment.chat.VoicePlayManager;
import com.nd.hellotoy.utils.binding.UserSession;

/**
 * 聊天条目抽象view
 */
public abstract class IMBaseItemView extends BaseView {

    protected OnScrollToBottomListener scrollToBottomListener;// 滚动到最底部监听器
    private IMSendStatusView sendStatusView;// 重发旋转条目
    OnReSendListener reSendListener;// 重发消息监听器
    IMBaseItemView selfRef=this;
    
    /**
     * 滚动到最底部监听器
     */
    public interface OnScrollToBottomListener {
        void onScrollToBottom();
    }
    
    /**
     * 重发消息监听器
     */
    public interface OnReSendListener {
        void onReSend(IMBaseItemView view);
    }
    
    public IMBaseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMBaseItemView(Context context) {
        super(context);
    }
    
    /**
     * 绑定聊天条目时间
     * @param showTime 是否展示时间
     * @param item 消息对象
     * @param timeView 时间
     */
    protected void bindTime(boolean showTime, MailItem item, TextView timeView) {
        if (!showTime) {
            timeView.setVisibility(View.GONE);
        } else {
            timeView.setVisibility(View.VISIBLE);
            // The formatted send time is framed as "-- time --".
            timeView.setText("-- " + DateUtils2.formatTime(item.getSendTime()) + " --");
        }
    }
    
    /**
     * 绑定发送者昵称
     * @param item 消息对象
     * @param nickView 昵称
     */
    protected void bindSender(MailItem item, TextView nickView) {
        nickView.setText(UserSession.getNickName(item.getSenderId()));
    }

    /**
     * 绑定发送着圆形头像
     * @param item 消息对象
     * @param avatarView 头像
     */
    protected void bindAvatar(MailItem item, ImageView avatarView) {
        // Loaded first so the same drawable serves both as the callback's fallback and the
        // immediate default here.
        Drawable defaultDrawable = this.getResources().getDrawable(R.drawable.chat_avatar);
        // getIcon may return a URL right away; the callback receives this row, the item, the
        // target view and the fallback drawable.
        String iconUrl = VoicePlayManager.getInstance().getIcon(item.getSenderId(), item.getSenderType(), new AvatarLoadCallback(this, item, avatarView,defaultDrawable));
        if (!TextUtils.isEmpty(iconUrl)) {
            ImageLoaderUtils.getInstance().displayImage(iconUrl, avatarView);
        } else {
            // With no URL, sender type 1 gets the default head icon only when AppConfig enables
            // it; every other case uses chat_avatar.
            boolean oral = item.getSenderType() == 1 && AppConfig.isDefaultHeadEnabled();
            if (oral) {
                avatarView.setImageResource(R.drawable.icon_default_head);
            } else {
                avatarView.setImageDrawable(defaultDrawable);
            }
        }
    }
    
    /**
     * Passing null detaches the status view, after which setSendStatus does nothing.
     */
    protected void setSendStatusView(IMSendStatusView statusView) {
        this.sendStatusView = statusView;
        if (statusView != null) {
            // The failure icon's clicks go to ItemViewClickListener, which receives this row.
            this.sendStatusView.failIcon.setOnClickListener(new ItemViewClickListener(this));
        }
    }

    /**
     * Ignored while no status view is set.
     */
    public void setSendStatus(IMSendStatusView.SendStatus status) {
        if (sendStatusView != null) {
            sendStatusView.setSendStatus(status);
        }
    }
    
    public void setOnReSendMsgListener(OnReSendListener listener) {
        reSendListener = listener;
    }
    
    public void setOnScrollToBottomListener(OnScrollToBottomListener listener) {
        scrollToBottomListener = listener;
    }

}
