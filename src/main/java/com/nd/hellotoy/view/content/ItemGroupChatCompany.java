/*
 * A list row for an official account entry: initViews caches five views from
 * group_chat_offical_account, and bindItem copies an OfficalAccountItem's avatar, name, hint, last
 * receive time and unread state into them.
 */
package com.nd.hellotoy.view.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.cy.widgetlibrary.base.BaseView;
import com.nd.famlink.R;
import com.nd.base.utils.DateUtils2;
import com.nd.entity.OfficalAccountItem;
import com.nd.hellotoy.view.CustomCircleImageView;

public class ItemGroupChatCompany extends BaseView {
    private CustomCircleImageView avatarView;
    private TextView nameView;
    private TextView timeView;
    private TextView subtitleView;
    private TextView unreadBadge;

    public ItemGroupChatCompany(Context context) {
        super(context);
    }

    public ItemGroupChatCompany(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.group_chat_offical_account;
    }

    @Override
    protected void initViews() {
        avatarView = (CustomCircleImageView)findViewById(R.id.ivAvatar);
        nameView = (TextView)findViewById(R.id.tvName);
        timeView = (TextView)findViewById(R.id.tvTime);
        subtitleView = (TextView)findViewById(R.id.tvSubtitle);
        unreadBadge = (TextView)findViewById(R.id.unreadHint);
    }

    public void bindItem(OfficalAccountItem item) {
        // Only positive resource ids are applied; for 0 the avatar keeps whatever image it already
        // shows, which on a reused row is the previous item's.
        if (item.avatar > 0) {
            avatarView.setImageResource(item.avatar);
        }
        nameView.setText(item.name);
        subtitleView.setText(item.hint);
        timeView.setText(DateUtils2.formatTime(item.lastRecvTime));
        // The badge's text is not set here, so it works as a plain unread marker: any count above
        // zero shows it, and 0 or less hides it.
        if (item.unreadCnt > 0) {
            unreadBadge.setVisibility(View.VISIBLE);
        } else {
            unreadBadge.setVisibility(View.GONE);
        }
    }
}
