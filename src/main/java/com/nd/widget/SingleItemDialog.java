/*
 * Centred dialog showing one clickable line of text, whose click reaches the listener through
 * SingleItemClickListener.
 */
package com.nd.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.cy.widgetlibrary.WidgetIds;

/**
 * 单选内容Dialog
 */
public class SingleItemDialog extends BaseCenterDialog {
    private TextView contentView;
    private String content;
    OnItemSelectListener listener;

    public SingleItemDialog(Context context,OnItemSelectListener listener) {
        super(context);
        this.listener=listener;
    }

    @Override
    protected int getLayoutId() {
        return WidgetIds.LayoutIds.common_single_item_pop;
    }

    protected void initViews() {
        contentView=((TextView)findViewById(WidgetIds.ViewIds.tvContent));
        // Views exist only after onCreate, so text given to setContent earlier is kept in the
        // field and applied here; an empty or null value leaves the layout's own text.
        if(!TextUtils.isEmpty(content))
            contentView.setText(content);
        contentView.setOnClickListener(new SingleItemClickListener(this));

    }

    public void setContent(String content) {
        this.content=content;
        if(contentView!=null)
            contentView.setText(content);
    }
}
