/*
 * A message list row that inflates item_message and, in initViews, caches its avatar, name and
 * agree views as private fields.
 */
package com.nd.hellotoy.view.content;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cy.widgetlibrary.base.BaseView;
import com.nd.famlink.R;
import com.nd.hellotoy.view.CustomCircleImageView;

public class ItemMessage extends BaseView {
    private CustomCircleImageView avatarView;
    private TextView nameView;
    private TextView agreeView;

    public ItemMessage(Context context) {
        super(context);
    }

    public ItemMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.item_message;
    }

    @Override
    protected void initViews() {
        // The avatar cast assumes ivAvatar is a CustomCircleImageView in this layout; another view
        // type there throws ClassCastException.
        avatarView = (CustomCircleImageView)findViewById(R.id.ivAvatar);
        nameView = (TextView)findViewById(R.id.tvName);
        agreeView = (TextView)findViewById(R.id.tvAgree);
    }

}
