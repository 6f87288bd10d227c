/*
 * A group chat list row: initViews caches the avatar, name, time, count and dot views from
 * item_group_chat, and bindItem fills them from a GroupChatItem. The avatar comes either from a
 * remote URL through ImageLoaderUtils or from a bundled drawable id, and the message count decides
 * whether the dot marker shows.
 */
package com.nd.hellotoy.view.content;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cy.imagelib.ImageLoaderUtils;
import com.cy.widgetlibrary.base.BaseView;
import com.nd.famlink.R;
import com.nd.entity.GroupChatItem;
import com.nd.hellotoy.view.CustomCircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ItemGroupChat extends BaseView {
    private CustomCircleImageView avatarView;
    private TextView nameView;
    private TextView timeView;
    private TextView countView;
    private ImageView dottedView;

    public ItemGroupChat(Context context) {
        super(context);
    }

    public ItemGroupChat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_group_chat;
    }

    @Override
    protected void initViews() {
        avatarView = (CustomCircleImageView)findViewById(R.id.ivAvatar);
        nameView = (TextView) findViewById(R.id.tvName);
        dottedView = (ImageView)findViewById(R.id.ivDotted);
        timeView = (TextView)findViewById(R.id.tvTime);
        countView = (TextView)findViewById(R.id.tvCount);
    }


    public void bindItem(GroupChatItem item) {
        // A non-empty avatar URL wins; a null or empty one falls back to the resource id from
        // getAvatar.
        if (!TextUtils.isEmpty(item.getAvatarUrl())) {
            ImageLoaderUtils.getInstance().displayImage(item.getAvatarUrl(), avatarView, -1, -1, -1, inflateLayout());

        } else {
            avatarView.setImageResource(item.getAvatar());
        }
        nameView.setText(item.getName());
        // Zero or negative counts hide both markers; any positive count shows only the dot, e.g. a
        // count of 3 leaves countView gone and dottedView visible.
        if (item.getMessageCount() <=  0) {
            countView.setVisibility(View.GONE);
            dottedView.setVisibility(View.GONE);
        } else {
            countView.setVisibility(View.GONE);
            dottedView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds image options that pass group_chat_default_avatar for all three drawable arguments;
     * it is called again on every remote bind.
     */
    private DisplayImageOptions inflateLayout() {
        return ImageLoaderUtils.getInstance()
                .buildOptions(R.drawable.group_chat_default_avatar, R.drawable.group_chat_default_avatar, R.drawable.group_chat_default_avatar);
    }
}
