/*
 * A simpler group chat row that inflates item_group_chat_company and shows only an avatar and a
 * name.
 */
package com.nd.hellotoy.view.content;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cy.widgetlibrary.base.BaseView;
import com.nd.famlink.R;
import com.nd.entity.GroupChatItem;
import com.nd.hellotoy.view.CustomCircleImageView;

public class ItemGroupChatEmpty extends BaseView {
    private CustomCircleImageView avatarView;
    private TextView nameView;

    public ItemGroupChatEmpty(Context context) {
        super(context);
    }

    public ItemGroupChatEmpty(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_group_chat_company;
    }

    @Override
    protected void initViews() {
        avatarView = (CustomCircleImageView)findViewById(R.id.ivAvatar);
        nameView = (TextView) findViewById(R.id.tvName);
    }


    /**
     * Unlike ItemGroupChat there is no URL path: the avatar always comes from the drawable id
     * returned by getAvatar, and the name is set as given.
     */
    public void bindItem(GroupChatItem item) {
        avatarView.setImageResource(item.getAvatar());
        nameView.setText(item.getName());

    }
}
